/*
 * Fills a grid with one cell per game in the supplied list, showing the game's name and the icon
 * the package manager reports for its package name. getView reuses recycled cells through a holder
 * kept in the view tag, so child views are looked up by resource id only when a cell is first
 * inflated. Layout and view ids are resolved by name at run time through MyApplication.getNewId.
 */
package com.cyvitec.easygame.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.easygame.utils.GameInfor;
import com.cyvitec.easygame.utils.MyApplication;

import java.util.List;

public class MyGameDeskAdapter extends BaseAdapter {
	private Context mContext;
	private List<GameInfor> games;
	private GridView gv;
	public MyGameDeskAdapter(Context context,List<GameInfor> games,GridView gv) {
		mContext = context;
		this.games=games;
		this.gv=gv;
	}

	@Override
	public int getCount() {
		
		// The count follows the caller's list, which is kept by reference rather than copied.
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	// Intentionally does nothing.
	public void setItemId(int position){
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyGameHolder holder = null;	
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					MyApplication.getNewId("layout", "easygame_mygame_desk_item"), null);
			// Cells size to their content instead of stretching to fill the grid column.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	        holder = new MyGameHolder();
	        holder.itemIv = (ImageView) convertView.findViewById(MyApplication.getNewId("id", "easygame_mygame_item_iv"));
	        holder.itemTv = (TextView) convertView.findViewById(MyApplication.getNewId("id", "easygame_mygame_item_tv"));
	        // The holder rides on the view tag, so a recycled cell skips the findViewById lookups
	        // in the else branch.
	        convertView.setTag(holder);
		}else{
			holder = (MyGameHolder) convertView.getTag();
		}

		String gname = games.get(position).GetGameName();
		String pkname = games.get(position).GetPackageName();

		holder.itemTv.setText(gname);
		try {
			// A package that is not installed throws NameNotFoundException; the trace is printed
			// and the image view keeps whatever it showed before.
			holder.itemIv.setImageDrawable(mContext.getPackageManager().getApplicationIcon(pkname));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class MyGameHolder {
		ImageView itemIv;
		TextView itemTv;
	}
}
