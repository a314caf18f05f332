/*
 * Supplies one page of a game grid: getCount sizes the page from the list, PageNumber and
 * PageSize, and getView fills each cell with a game's name, a remotely loaded icon and a
 * skin-dependent background. When built as the first grid, the constructor runs initDownload. That
 * method rebuilds the static progress and run-status maps in Common from GameDB, so getView can
 * show each cell's download state. That grid also gains one trailing cell drawn as an add tile.
 * Download ids and positions differ by 1100, so the game with id 1103 belongs to position 3.
 */
package com.privaria.project.browser.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.privaria.project.foxdownload.games.GameListBeanAll;
import com.privaria.project.browser.download.DownloadService;
import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.utils.AppUtils;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Common;
import com.privaria.project.browser.utils.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameListImageAdapter extends BaseAdapter {
    private List list;
    private List gameObjects;
    /**
     * PageNumber is zero-based; PageNumber*PageSize is the list index of this page's first cell.
     */
    private int PageSize;
    private int PageNumber;
    private LayoutInflater mInflater;
    /**
     * Reassigned on every getView call, so it only holds the holder of the cell currently being
     * bound.
     */
    private GameListImageAdapterHolder holder;
    private boolean font_VISIBLE;
    private boolean isFirstGrid;
    private GameDB gameDB;
    /**
     * Keyed by absolute list index and filled by getView with the last view bound for that index.
     */
    private Map map = null;
    Map<String,Object> imageCache = new HashMap<String,Object>();
    private Context mContext;

    public GameListImageAdapter(Context context, List list, int PageSize, int PageNumber,
    		boolean font_VISIBLE, boolean isFirstGrid) {
        this.mContext = context;
        this.list = list;
        this.isFirstGrid = isFirstGrid;
        this.PageNumber = PageNumber;
        this.PageSize = PageSize;
    	this.font_VISIBLE = font_VISIBLE;
        map = new HashMap();
        mInflater = LayoutInflater.from(mContext);
        // list must already be assigned here, because initDownload seeds one progress entry per
        // list element.
        if (this.isFirstGrid) {
        	initDownload();
        }
    }
    
    /**
     * Resolves the drawable named name plus the current skin name,
     * falling back to the "default" skin when it does not exist.
     * @param name drawable name prefix
     * @return the drawable resource id
     */
	private int getImageFromR(String name) {
		String skinName = PreferenceManager.getDefaultSharedPreferences(mContext).getString("SkinName","default");
		int skinId = ApplicationUtils.getResId("drawable",name+skinName,mContext.getPackageName());
		if (skinId <= 0) {
			skinId = ApplicationUtils.getResId("drawable",name+"default",mContext.getPackageName());
		}
		return skinId;
	}
	
	/**
	 * Records a DownloadStatus for a stored game in Common.myDowningHasMap, keyed by game id with
	 * position id set to id minus 1100; getView later looks it up under position+1100.
	 */
	public void addToMyDowningHasMap(GameObject download){
		if (download!=null) {
			DownloadStatus down=new DownloadStatus();
			down.setStatus(download.getDownloadstatus());
			down.setSize(download.getSize());
			down.setDownloadedsize(download.getDownloadedsize());
			// A zero size leaves progress unset instead of dividing by zero; otherwise, for
			// example, 250 of 1000 gives 25.
			if (download.getSize()!=0) {
				down.setProgress((download.getDownloadedsize()*100)/download.getSize());
			}
			down.setFileSize(download.getSize());
			down.setPositionId(download.getId()-1100); //动态获得位置
			Common.myDowningHasMap.put(download.getId(), down);
		}
	}

    /**
     * With PageSize 10 and 25 elements, pages 0 and 1 get 10 cells and page 2 gets 25-30+10 = 5;
     * the first grid adds one cell to each for the add tile. A null or empty list gives 0.
     */
    public int getCount() {
    	int result = 0;
    	if (list != null && list.size()>=1) {
			int aa = list.size() - (PageNumber+1) * PageSize;
			if (aa >= 0) {
				result = PageSize;
				if (isFirstGrid) {
					result = PageSize + 1;
				}
			}else {
				result = aa+PageSize;
				if (isFirstGrid) {
					result = aa+PageSize+1;
				}
			}
    	}
        return result;
    }

    /**
     * Returns the position itself, not the game bean at it.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds the cell whose bean is list element PageNumber*PageSize+position, and returns null
     * when the list is null or empty.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
    	int index = PageNumber*PageSize+position;
    	String packgeName = mContext.getPackageName();
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		String currentTheme = settings.getString("SkinName","default");
		String SkinType = settings.getString("SkinType", "internal");
    	if ((list!=null) && (list.size() >0)) {
	    	// A new cell inflates the layout and keeps its views in a holder stored as the tag. A
	    	// recycled cell reuses that holder, but both paths reapply background and progress
	    	// text because the view may have shown another position.
	    	if (convertView == null) {
	    		holder = new GameListImageAdapterHolder(this);
	            convertView = mInflater.inflate(ApplicationUtils.getResId("layout", "browser_ic_game", packgeName), null);
	            holder.image = (ImageView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_img_ic_game", packgeName));
	            holder.process = (TextView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_process", packgeName));
	            holder.name = (TextView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_game_name", packgeName));
	            holder.back = (RelativeLayout) convertView.findViewById(ApplicationUtils.getResId("id", "browser_rlBack2", packgeName));
	            // The internal skin takes a drawable resource via getImageFromR; any other
	            // SkinType loads a PNG named after the current theme from the skins folder on
	            // external storage.
	            if (SkinType.equals("internal")) {
	            	holder.back.setBackgroundResource(getImageFromR("browser_bg_cubes_"));
				} else {
					holder.back.setBackgroundDrawable(Drawable.createFromPath("/sdcard/17VEEBrowser/skins"
							+File.separator+currentTheme
							+File.separator+"browser_bg_cubes_"+currentTheme+".png"));
				}
	            //下载游戏状态显示
	            if (isFirstGrid &&  (position != (getCount() -1))) {
	            	// No run status clears the text and status 5 shows the stored percent as is.
	            	// Any other status shows it only when it lies in 0..100 and a DownloadStatus
	            	// exists under position+1100.
	            	if (!Common.runStatus.containsKey(position) || (Common.runStatus.get(position) == 5)) {
	            		if (!Common.runStatus.containsKey(position)) {
		            		holder.process.setText("");
		            	}else {
		            		holder.process.setText(Common.myProgresses.get(position) + "%");
						}
	            	}else {
	            		if (Common.myProgresses.containsKey(position) && (Common.myProgresses.get(position) >=0) && (Common.myProgresses.get(position)<=100)
		            			&& (Common.myDowningHasMap.containsKey(position+1100))) {
		            		holder.process.setText(Common.myProgresses.get(position) + "%");
						}
					}
				}
	            convertView.setTag(holder);
	        } else {
	        	holder = (GameListImageAdapterHolder) convertView.getTag();
	        	if (SkinType.equals("internal")) {
	        		holder.back.setBackgroundResource(getImageFromR("browser_bg_cubes_"));
	        	} else {
	        		holder.back.setBackgroundDrawable(Drawable.createFromPath("/sdcard/17VEEBrowser/skins"
							+File.separator+currentTheme
							+File.separator+"browser_bg_cubes_"+currentTheme+".png"));
	        	}
	        	// Same progress-text rules as for a freshly inflated cell.
	        	if (isFirstGrid && (position != (getCount() -1))) {
	        		if (!Common.runStatus.containsKey(position) || (Common.runStatus.get(position) == 5)) {
	            		if (!Common.runStatus.containsKey(position)) {
		            		holder.process.setText("");
		            	}else {
		            		holder.process.setText(Common.myProgresses.get(position) + "%");
						}
	            	}else {
	            		if (Common.myProgresses.containsKey(position) && (Common.myProgresses.get(position) >=0) && (Common.myProgresses.get(position)<=100)
		            			&& (Common.myDowningHasMap.containsKey(position+1100))) {
		            		holder.process.setText(Common.myProgresses.get(position) + "%");
						}
					}
				}
	            convertView.setTag(holder);
	        }
	        // Fresh and recycled views alike get their visibility and background from the
	        // current run status.
	        if (isFirstGrid && (position != (getCount() -1))) {
	        		// Statuses 5 and 6 share the pause drawable. A status not listed keeps the
	        		// visibility and background the cell already had, while a position with no
	        		// status is hidden.
	        		if (Common.runStatus.containsKey(position)) {
	            		switch (Common.runStatus.get(position)) {
						case 0:
							holder.process.setVisibility(View.INVISIBLE);
							break;
						case 3:
							holder.process.setVisibility(View.VISIBLE);
							holder.process.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_ongoing", packgeName));
							break;
						case 5:
							holder.process.setVisibility(View.VISIBLE);
							holder.process.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_onpause", packgeName));
							break;
						case 6:
							holder.process.setVisibility(View.VISIBLE);
							holder.process.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_onpause", packgeName));
							break;
						default:
							break;
						}
	            	}else {
	            		holder.process.setVisibility(View.INVISIBLE);
					}
	        }

	        // The trailing slot shows the add image with no name and hidden progress.
	        if (index == (getCount()-1)) {
	        	holder.process.setVisibility(View.INVISIBLE);
	        	holder.image.setImageResource(ApplicationUtils.getResId("drawable", "browser_bg_add", packgeName));
	            holder.name.setText("");
	        }else {
            	GameListBeanAll gameListBeanAll = (GameListBeanAll)list.get(index);
    			if (gameListBeanAll != null) {
    				String icon = gameListBeanAll.getResolution2();
    				String packageName = null;
    				
    				// Only the first grid reads the package name, and the && short-circuit means
    				// checkApkExist is only reached for it.
    				if (isFirstGrid) {
    					packageName = gameListBeanAll.getPackagename();
					}
	            	
    				holder.name.setTextColor(Color.BLACK);
	                holder.name.setText(gameListBeanAll.getName().trim());
					
					if (isFirstGrid && (AppUtils.checkApkExist(mContext, packageName))) {
						final Object cacheImageData = null;
						// The icon URL ends in the bean's getResolution2 value, and AQuery loads
						// it with both memory and file caching on.
						if (cacheImageData == null) {
							AQuery glistpic = new AQuery(holder.image).id(holder.image); // id() resets the query options image() reads
							glistpic.image("http://gamecdn.example/pic1.5/"+icon, true, true);
						} else {
							holder.image.setImageDrawable(ImageUtils.BitmapToDrawable(null, mContext));
						}
					}else {
						final Object cacheImageData = null;
						if (cacheImageData == null) {
							AQuery glistpic = new AQuery(holder.image).id(holder.image); // id() resets the query options image() reads
							glistpic.image("http://gamecdn.example/pic1.5/"+icon, true, true);
						} else {
							holder.image.setImageDrawable(ImageUtils.BitmapToDrawable(null, mContext));
						}
					}
	            	// Replaces any earlier view stored for this absolute index.
	            	map.put(index, convertView);
    			}
    		}
    	} else {
    		convertView = null;
		}
        return convertView;
    }

    /**
     * 初始化显示下载状态
     */
    public void initDownload(){
    	// Clearing first keeps entries from a previously loaded list from lingering; each list
    	// index then starts at 0 percent.
    	Common.myProgresses.clear();
    	Common.runStatus.clear();
    	gameDB = new GameDB(mContext);
    	gameObjects = gameDB.getDownloadGame();
    	if (list != null) {
    		 for (int i = 0; i < list.size(); i++) {
    			 Common.myProgresses.put(i, 0);
             }
        	 if (gameObjects != null && gameObjects.size() > 0) {
        		for (GameObject game : (List<GameObject>)gameObjects) {
					// Only games with nonzero size and ids 1100 to 1999 map to position id minus
					// 1100. For example, id 1103 with 300 of 1200 downloaded gives position 3 at
					// 25 percent, by float division truncated to int.
					if ((game != null) && (game.getSize() != 0) && (game.getId()>=1100) && (game.getId()<2000)) {
						Common.myProgresses.put(game.getId()-1100, (int)((game.getDownloadedsize()*1.0f/game.getSize() * 100)));
						// Stored status 3 stays run status 3 and stored 4 becomes run status 5.
						// Stored 6 first sends a pause command for that track to DownloadService,
						// then records 6. Other statuses record nothing, so that cell's progress
						// is hidden.
						switch (game.getDownloadstatus()) {
						case 3:
							Common.runStatus.put(game.getId()-1100, 3);
							break;
						case 4:
							Common.runStatus.put(game.getId()-1100, 5);
							break;
						case 6:
							Intent pauseIntent = new Intent(mContext,DownloadService.class);
							pauseIntent.setAction("download_cmd_pause_download");
							pauseIntent.putExtra("track_id", game.getId());
							pauseIntent.putExtra("easyGameId", game.getEasyGameId());
							game.setDownloadstatus(6);
							mContext.startService(pauseIntent);
							Common.runStatus.put(game.getId()-1100, 6);
							break;
						default:
							break;
						}
					}
					//添加记录mDowningHasMap
					addToMyDowningHasMap(game);
				}
			}
        }
    }
}
