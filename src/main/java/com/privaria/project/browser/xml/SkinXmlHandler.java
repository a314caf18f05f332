/*
 * Turns a skin list document into SkinItem objects using SAX. startDocument creates the list, each
 * skin element starts an item, str children choose the field by their attri value, and the closing
 * skin tag adds the item to the list.
 */
package com.privaria.project.browser.xml;

import com.privaria.project.browser.model.adapters.SkinItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * skin.xml
 */
public class SkinXmlHandler extends DefaultHandler {

	private String tag;
	private String tempString;

	private SkinItem mySkinItem;
	private ArrayList mySkinList;

	public SkinXmlHandler() {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String charTemp = new String(ch, start, length).trim();
		// Each text chunk is trimmed and used on its own; unlike the link handlers, this handler
		// does not collect an element's text first.
		if (mySkinItem != null && (charTemp.length() != 0)) {
			if (tempString.equals("id")) {
				// Integer.parseInt throws NumberFormatException on non-numeric id text, and that
				// exception stops the parse.
				mySkinItem.setId(Integer.parseInt(charTemp));
			} else if (tempString.equals("name")) {
				mySkinItem.setName(charTemp);
			} else if (tempString.equals("folder")) {
				mySkinItem.setFolder(charTemp);
			} else if (tempString.equals("type")) {
				mySkinItem.setType(charTemp);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		// The item is cleared after it is added, so any text after the skin element closes is
		// ignored.
		if (localName.endsWith("skin") && mySkinItem != null) {
			mySkinList.add(mySkinItem);
			mySkinItem = null;
			tempString = null;
		}
	}

	public ArrayList getSkinList() {
		return mySkinList;
	}

	@Override
	public void startDocument() {
		mySkinList = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		tag = localName;
		tempString = localName;
		if (tag.equals("skin")) {
			mySkinItem = new SkinItem();
		} else if (tag.equals("str")
				&& attributes.getLocalName(0).equals("attri")) {
			if (attributes.getValue(0) != null) {
				tempString = attributes.getValue(0);
			}
		}
	}
}
