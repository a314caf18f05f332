/*
 * Parses a two-page link document with SAX into one list per page, plus a map of every link by id.
 * startElement opens a list when page1 or page3 begins and records which page is current. Each
 * link element starts a bean whose fields come from the text of its str children. endElement adds
 * the finished bean to the current page's list and to the map.
 */
package com.privaria.project.browser.xml;

import com.privaria.project.browser.bean.LinkItemBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 书签
 */
public class LinkXmlHandler extends DefaultHandler {

	private String tag;
	private String tempString;
	private String pageTag;

	private LinkItemBean myLinkItemBean;
	private ArrayList myLinkList_page1;
	private ArrayList myLinkList_page3;
	
	private StringBuffer urlBuffer;
	/** The text since the last start tag. */
	private StringBuffer text = new StringBuffer();
	private HashMap userLinkMap;

	public LinkXmlHandler() {
		urlBuffer = new StringBuffer();
		userLinkMap = new HashMap();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// An element's text may come in several chunks (around an entity such as &amp;), so a
		// field takes all of its element's text so far.
		text.append(ch, start, length);
		String charTemp = new String(ch, start, length).trim();

		if (myLinkItemBean != null && (charTemp.length() != 0)) {
			if (tempString.equals("id")) {
				myLinkItemBean.setId(text.toString().trim());
			} else if (tempString.equals("title")) {
				myLinkItemBean.setTitle(text.toString().trim());
			} else if (tempString.equals("img")) {
				myLinkItemBean.setImageFileName(text.toString().trim());
			} else if (tempString.equals("url")) {
				urlBuffer.append(charTemp);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.endsWith("link") && myLinkItemBean != null) {
			myLinkItemBean.setUrl(urlBuffer.toString());
			// A link under any page other than page1 or page3 goes into the map but into no list.
			if(pageTag.equals("page1")){
				myLinkList_page1.add(myLinkItemBean);
			}else if(pageTag.equals("page3")){
				myLinkList_page3.add(myLinkItemBean);
			}
			userLinkMap.put(myLinkItemBean.getId(), myLinkItemBean);
			myLinkItemBean = null;
			tempString = null;
		}
	}

	/**
	 * Returns the page1 list first and the page3 list second, the order in which writeXml reads
	 * them. Either entry is null if its page element never appeared.
	 */
	public ArrayList getLinkListPage() {
		ArrayList list_page = new ArrayList();
		list_page.add(myLinkList_page1);
		list_page.add(myLinkList_page3);
		return list_page;
	}
	
	public HashMap getUserLinkHashMap() {
		return userLinkMap;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		tag = localName;
		text.setLength(0);
		tempString = localName;
		// The url buffer is cleared on every start tag, so url text from one link never carries
		// over to the next.
		urlBuffer.delete(0, urlBuffer.length());
		if (tag.equals("page1")) {
			myLinkList_page1 = new ArrayList();
			pageTag = "page1";
		}else if (tag.equals("page3")) {
			myLinkList_page3 = new ArrayList();
			pageTag = "page3";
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
