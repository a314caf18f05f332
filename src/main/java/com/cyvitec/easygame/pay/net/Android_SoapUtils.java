/*
 * Sends one SOAP 1.1 call to a fixed endpoint and returns the reply as decoded text.
 * sendSoapReceiveData adds each map entry to the request as a property and calls the method with
 * namespace plus method name as the action. It then cuts the Base64 payload out of the response
 * body's string form and decodes it. Most failures become a MyException with code 900 and a
 * localized message chosen by the kind of failure; XML parse errors instead make it return null.
 */
package com.cyvitec.easygame.pay.net;

import android.content.Context;

import com.privaria.project.ime.utils.LOG;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Android_SoapUtils {

	private static final String SERVER_URL = "http://api.vendor.example/api/tvgameclient.php";
	private static final boolean DBG = true;
	private static final String TAG = "Android_SoapUtils";
	//超时时间
	private static final int TIMEOUT = 30000;

	/**
	 * Callers must handle both a null result and MyException. map may be null for a call without
	 * parameters; entries are added in the map's iteration order.
	 */
	public static String sendSoapReceiveData(String webMethodName,Map<String, Object> map,final Context mContext) throws MyException{
		try {
			String nameSpace = SERVER_URL;// 命名空间
			String url = SERVER_URL;// URL
			SoapObject request = new SoapObject(nameSpace,webMethodName);// 定义SoapObject

			// 设置请求参数
			if(map !=null){
				Set<Map.Entry<String, Object>> entry = map.entrySet();
				for (Iterator<Map.Entry<String, Object>> it = entry.iterator(); it.hasNext();) {
					Map.Entry<String, Object> m = it.next();
					
					request.addProperty(m.getKey(), m.getValue());
				}
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = request;// 定义请求对象
			envelope.dotNet = true;// 是.net开发的接口
			
			// Registering MarshalBase64 lets byte[] values in map be sent as Base64 properties.
			MarshalBase64 mb  = new MarshalBase64();
			mb.register(envelope); 
			

			HttpTransportSE ht = new HttpTransportSE(url,TIMEOUT);
			ht.debug = true;
			ht.call(nameSpace + webMethodName, envelope);// 调用
			
			Object bodyIn = envelope.bodyIn;
			String result = bodyIn + "";
			if(result == null || "".equals(result)){
				LOG.e(DBG,TAG, "Error: request " + webMethodName );
				return null;
			}else{
				LOG.d(DBG,TAG, "request " + webMethodName + "----data = " + result);
			}

			String data = result;
			// Takes the text between the first '=' and the first ';' of the body's string form.
			// For example, "fooResponse{return=QUJD; }" yields "QUJD", which is decoded below to
			// "ABC". A missing ';' makes substring throw, which is reported with the accountError
			// message; a missing '=' makes the start 0.
			data = data.substring(data.indexOf("=") + 1, data.indexOf(";"));
			if(data == null || "".equals(data)){
				LOG.e(DBG,TAG, "Error: request " + webMethodName );
				throw new MyException(MyException.ERRORCODE_UNKNOW_CODE, ExceptionMessage.getExceptionMsg(mContext, ApplicationUtils.getResId("string","soapUtils",mContext.getPackageName())));
			}
			// The decoded bytes become a String in the platform default charset.
			data = new String(Base64.decode(data));
			return data;
		} catch (IOException e) {
			LOG.e(DBG,TAG, "Error: request " + webMethodName + "ERROR MSG = " + e.toString());
			throw new MyException(MyException.ERRORCODE_UNKNOW_CODE, ExceptionMessage.getExceptionMsg(mContext, ApplicationUtils.getResId("string","netError",mContext.getPackageName())));
		} catch (XmlPullParserException e) {
			LOG.e(DBG,TAG, "Error: request " + webMethodName + "ERROR MSG = " + e.toString());
			e.printStackTrace();
			LOG.e(DBG,TAG, "Error: request " + webMethodName + "ERROR MSG = return null");
		} catch (IndexOutOfBoundsException e) {
			LOG.e(DBG,TAG, "Error: request " + webMethodName + "ERROR MSG = " + e.toString());
			e.printStackTrace();
			LOG.d(DBG,TAG, "请求服务器数据之后,服务器响应数据错误.");
			throw new MyException(MyException.ERRORCODE_UNKNOW_CODE, ExceptionMessage.getExceptionMsg(mContext, ApplicationUtils.getResId("string","accountError",mContext.getPackageName())));
		}catch (final ClassCastException e){
			LOG.e(DBG, TAG, "Error: request " + webMethodName + "ERROR MSG = " + e.toString());
			e.printStackTrace();
			throw new MyException(MyException.ERRORCODE_UNKNOW_CODE, ExceptionMessage.getExceptionMsg(mContext, ApplicationUtils.getResId("string","unknownError",mContext.getPackageName())));
		} catch (final Exception e) {
			LOG.e(DBG,TAG, "Error: request " + webMethodName + "ERROR MSG = " + e.toString());
			e.printStackTrace();
			throw new MyException(MyException.ERRORCODE_UNKNOW_CODE, ExceptionMessage.getExceptionMsg(mContext, ApplicationUtils.getResId("string","unknownError",mContext.getPackageName())));
			}
		return null;
	}
}
