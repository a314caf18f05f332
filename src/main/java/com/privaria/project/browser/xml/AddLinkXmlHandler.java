/*
 * Builds link beans from an XML document as SAX events arrive, and keeps them both in a list and
 * in a map keyed by id. startElement starts a bean for each link element and chooses which field
 * the next text fills. characters writes that text into the bean, and endElement stores the
 * finished bean and resets the per-link state.
 */
package com.privaria.project.browser.xml;

import com.privaria.project.browser.bean.LinkItemBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 添加书签
 */
public class AddLinkXmlHandler extends DefaultHandler {

	private String tag;
	private String tempString;

	private LinkItemBean myLinkItemBean;
	
	/**
	 * A new list is created each time an addlink element starts. Until then it is null, and
	 * getAddLinkList returns null.
	 */
	private ArrayList addLinkList;
	private StringBuffer urlBuffer = new StringBuffer();
	/** The text since the last start tag. */
	private StringBuffer text = new StringBuffer();
	private HashMap userLinkMap = new HashMap();

	public AddLinkXmlHandler() {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// An element's text may come in several chunks (around an entity such as &amp;), so a
		// field takes all of its element's text so far.
		text.append(ch, start, length);
		String charTemp = new String(ch, start, length).trim();

		// Text outside a link, and text that is only whitespace, is ignored. Example: for <str
		// attri="title">News</str> inside a link, tempString is "title", so the bean's title
		// becomes "News".
		if (myLinkItemBean != null && (charTemp.length() != 0)) {
			if (tempString.equals("id")) {
				myLinkItemBean.setId(text.toString().trim());
			} else if (tempString.equals("title")) {
				myLinkItemBean.setTitle(text.toString().trim());
			} else if (tempString.equals("img")) {
				myLinkItemBean.setImageFileName(text.toString().trim());
			} else if (tempString.equals("url")) {
				// Each url chunk is trimmed and appended here. The bean receives the url only when
				// its link element closes.
				urlBuffer.append(charTemp);
			}else if (tempString.equals("category")) {
				myLinkItemBean.setCategory(text.toString().trim());
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		// The closing addlink tag also ends with "link", but the bean is already null by then, so
		// nothing is added twice.
		if (localName.endsWith("link") && myLinkItemBean != null) {
			myLinkItemBean.setUrl(urlBuffer.toString());
			addLinkList.add(myLinkItemBean);
			// If a later link has the same id, it replaces the earlier one in the map, while the
			// list keeps both.
			userLinkMap.put(myLinkItemBean.getId(), myLinkItemBean);
			myLinkItemBean = null;
			tempString = null;
			urlBuffer.delete(0, urlBuffer.length());
		}
	}

	public HashMap getAddLinkHashMap() {
		return userLinkMap;
	}

	public ArrayList getAddLinkList() {
		return addLinkList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		tag = localName;
		text.setLength(0);
		tempString = localName;
		if (tag.equals("addlink")) {
			addLinkList = new ArrayList();
		} else if (tag.equals("link")) {
			myLinkItemBean = new LinkItemBean();
		} else if (tag.equals("str")
				&& attributes.getLocalName(0).equals("attri")) {
			if (attributes.getValue(0) != null) {
				tempString = attributes.getValue(0);
			}
		}
	}
}
