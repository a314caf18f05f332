/*
 * Reads the bundled gamelist.xml asset with Android's pull parser and turns each menu element into
 * a GameListBeanAll, filling its fields from the child elements it recognizes. One bean is built
 * at a time: a menu start tag creates it, each child tag sets one field from its text, and the
 * menu end tag appends the bean to the list. The caller gets the list, or null if the asset cannot
 * be opened or the XML cannot be parsed.
 */
package com.privaria.project.browser.pull;

import android.content.Context;
import android.util.Xml;

import com.privaria.project.foxdownload.games.GameListBeanAll;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullDBData {

	/** 在assets/gamelist.xml中拿数据 */
	public static List pullGameList(Context context) {
		try {
			List list = new ArrayList();
			InputStream is = context.getResources().getAssets().open("gamelist.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8"); // 为Pull解析器设置要解析的XML数据
			int event = parser.getEventType();
			GameListBeanAll beanAll = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					if ("menu".equals(parser.getName())) {
						beanAll = new GameListBeanAll();
						// The id is taken from the menu tag's first attribute by position, not by
						// name; a non-numeric id throws NumberFormatException, which neither catch
						// below handles.
						beanAll.setId(Integer.parseInt(parser.getAttributeValue(0)));
					} else if ("categoryId".equals(parser.getName())) {
						// Field tags are only valid inside a menu element, where beanAll is
						// non-null.
						beanAll.setCategoryId(Integer.parseInt(parser.nextText()));
					} else if ("name".equals(parser.getName())) {
						beanAll.setName(parser.nextText());
					} else if ("resolution1".equals(parser.getName())) {
						beanAll.setResolution1(parser.nextText());
					} else if ("resolution2".equals(parser.getName())) {
						beanAll.setResolution2(parser.nextText());
					} else if ("introduction".equals(parser.getName())) {
						beanAll.setIntroduction(parser.nextText());
					} else if ("details".equals(parser.getName())) {
						beanAll.setDetails(parser.nextText());
					} else if ("howtoplay".equals(parser.getName())) {
						beanAll.setHowtoplay(parser.nextText());
					} else if ("configurl".equals(parser.getName())) {
						beanAll.setConfigurl(parser.nextText());
					} else if ("packagename".equals(parser.getName())) {
						beanAll.setPackagename(parser.nextText());
					} else if ("activityname".equals(parser.getName())) {
						beanAll.setActivityname(parser.nextText());
					} else if ("lastplaytime".equals(parser.getName())) {
						// An empty lastplaytime leaves the bean's existing value untouched.
						String valueTxt = parser.nextText();
						if (valueTxt != null && !"".equals(valueTxt)) {
							beanAll.setLastplaytime(Long.parseLong(valueTxt));
						}
					} else if ("operationtype".equals(parser.getName())) {
						// Empty text sets 0, while non-numeric text such as "x" is printed and
						// leaves the field unset.
						String valueTxt = parser.nextText();
						if (valueTxt != null && !"".equals(valueTxt)) {
							try {
								beanAll.setOperationtype(Integer.parseInt(valueTxt));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						} else {
							beanAll.setOperationtype(0);
						}
					} else if ("tplconurl".equals(parser.getName())) {
						beanAll.setTplconurl(parser.nextText());
					} else if ("downloadurl".equals(parser.getName())) {
						beanAll.setDownloadurl(parser.nextText());
					} else if ("price".equals(parser.getName())) {
						String temp = parser.nextText();
						// Price defaults to 0, so text such as "abc" or a missing value yields 0.
						int price = 0;
						try {
							if (temp != null)
								price = Integer.parseInt(temp);
						} catch (Exception e) {
							e.printStackTrace();
						}
						beanAll.setGoodsPrice(price);
					}
					break;
				case XmlPullParser.END_TAG:
					if ("menu".equals(parser.getName())) {
						list.add(beanAll);
						// Clearing the reference keeps stray field tags between menus from writing
						// into a bean already in the list.
						beanAll = null;
					}
					break;
				}
				// nextText leaves the parser on the child's end tag, so this step moves past it.
				event = parser.next();
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Reached only after an I/O or XML error has been printed, so callers must handle null.
		return null;
	}	
}
