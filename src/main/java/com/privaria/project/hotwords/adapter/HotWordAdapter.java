/*
 * Adapts a list of hot words that the caller fills through clean and addWord. Neither method calls
 * notifyDataSetChanged, so the list only redraws when the caller does. The constructor attaches
 * the item-click handler to the given ListView, which opens the tapped word's detail URL.
 */
package com.privaria.project.hotwords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.privaria.project.hotwords.model.HotWord;
import com.privaria.project.ime.utils.APKUtils;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the hot-word list (image, title, brief); tapping a row opens the word's detail URL in
 * the browser.
 */
public class HotWordAdapter extends BaseAdapter {
	private final Context context;
	private final List<HotWord> words = new ArrayList<HotWord>();

	public HotWordAdapter(Context context, ListView listView) {
		this.context = context;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is used directly as an index into words.
				APKUtils.startURL(HotWordAdapter.this.context, words.get(position).detailURL);
			}
		});
	}

	public void clean() {
		words.clear();
	}

	public void addWord(HotWord word) {
		words.add(word);
	}

	public int getCount() {
		return words.size();
	}

	public Object getItem(int position) {
		return words.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is given.
			convertView = LayoutInflater.from(context).inflate(R.layout.hotword_item, parent, false);
		}
		HotWord word = words.get(position);
		AQuery aq = new AQuery(convertView);
		aq.id(R.id.hotword_title).text(word.title);
		aq.id(R.id.hotword_brief).text(word.brief);
		// The two AQuery flags turn on its memory and file caches for the image.
		aq.id(R.id.hotword_img).image(word.imgURL, true, true);
		return convertView;
	}
}
