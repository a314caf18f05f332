/*
 * Builds the candidate bar's toolbar for the input method. initialize() finds the child MyButton
 * views, sizes them from the screen size and the current skin, and gives each a click action on
 * the IME service or one that launches an activity. The keyboard, handwriting and speech buttons
 * act as a radio group that follows the IME's input mode. They are seeded from the
 * InputModeSwitcher at the end of initialize(). setService and setInputModeSwitcher must be called
 * before initialize(), and onMeasure pins the container to full screen width.
 */
package com.privaria.project.ime.ui.candidate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.privaria.project.capture.activity.CaptureActivity;
import com.privaria.project.foxdownload.games.GameListActivity;
import com.privaria.project.hotwords.WordListViewActivity;
import com.privaria.project.ime.Environment;
import com.privaria.project.ime.IME;
import com.privaria.project.ime.InputModeSwitcher;
import com.privaria.project.ime.skin.MyButton;
import com.privaria.project.ime.skin.SkinActivity;
import com.privaria.project.ime.ui.activity.SettingsActivity;
import com.privaria.project.ime.usercenter.LoginActivity;
import com.privaria.project.ime.utils.Utils;
import com.privaria.project.ime_zn.R;

public class MainCandidateContainer extends FrameLayout {
    private static final String TAG = MainCandidateContainer.class.getSimpleName();
    private static final boolean DBG = true;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    
    private HorizontalScrollView mHorizontalScrollView;
    private MyButton mIBMore;
    private MyButton mIBHide;
    private MyButton mBKeyboard;
    private MyButton mBHwr;
    private MyButton mBAsr;
    private MyButton mEdit;
    private MyButton mBSettings;
    private MyButton mBHotWords;
    private MyButton mBDay_recommend;
    private MyButton bfamousGame;
    private MyButton bCapture;
    private MyButton mBActivity;
    private MyButton mBusercenter;
    /**
     * Cast to IME in nearly every click handler, so the service passed to setService must be an
     * IME instance or clicks throw ClassCastException.
     */
    private InputMethodService mService;
    private InputModeSwitcher mInputModeSwitcher;
    /**
     * Paging direction for the More button: false pages rightward, true pages leftward; it flips
     * each time a page scroll in the current direction returns false.
     */
    private boolean isleft = false;
    public MainCandidateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;	
    }
    
    public void setService(final InputMethodService service) {
        mService = service;
    }
    
    public void setInputModeSwitcher(InputModeSwitcher inputModeSwitcher) {
        this.mInputModeSwitcher = inputModeSwitcher;
    }
    
    /**
     * Requires the layout children to be inflated already and both setters called, since
     * mInputModeSwitcher is read at the end and the handlers dereference mService. The handlers
     * may refer to buttons looked up later in this method because clicks can only happen after it
     * returns.
     */
    public void initialize() {
    	
    	int skinValue = SkinActivity.getSkinValue(mContext);
    	float scaleheight;
    	float scalewidth;
    	Environment env = Environment.getInstance();
    	// Scale factors are screen size over a reference size: 480x800 for the default skin (0),
    	// 320x480 otherwise. For example, a 720x1280 portrait screen on skin 0 gives scaleheight
    	// 1280/800 = 1.6 and scalewidth 720/480 = 1.5.
    	if(skinValue==0){
    		if(env.getScreenHeight()>env.getScreenWidth()){
    			scaleheight = env.getScreenHeight()/(800.0f);
    			scalewidth = env.getScreenWidth()/(480.0f);
    		}else{
    			scaleheight = env.getScreenWidth()/(800.0f);
    			scalewidth = env.getScreenHeight()/(480.0f);
    		}
    	}else{
    		if(env.getScreenHeight()>env.getScreenWidth()){
        	   scaleheight = env.getScreenHeight()/(480.0f);
        	   scalewidth = env.getScreenWidth()/(320.0f);
           }else{
        	   scaleheight = env.getScreenWidth()/(480.0f);
        	   scalewidth = env.getScreenHeight()/(320.0f);
           }
    	}
    	mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
    	mIBMore = (MyButton) findViewById(R.id.ibMore);
    	if(skinValue==0){
    		// With the example factors, skin 0 makes this button (int)(62*1.5) = 93 wide and
    		// (int)(62*1.6) = 99 high; the cast truncates.
    		mIBMore.setWidth((int) (62.0f*scalewidth));
    		mIBMore.setHeight((int) (62.0f*scaleheight));
    	}else{
    		mIBMore.setWidth((int) (48.0f*scalewidth));
    		mIBMore.setHeight((int) (38.0f*scaleheight));
    	}
    	
    	// Each tap pages the scroll view in the current direction. When the page scroll in that
    	// direction returns false, it pages the other way and flips isleft.
    	mIBMore.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( !isleft){
					if(!mHorizontalScrollView.pageScroll(HorizontalScrollView.FOCUS_RIGHT)){
						mHorizontalScrollView.pageScroll(HorizontalScrollView.FOCUS_LEFT);
						isleft = true;
					}
				}else{
					if(!mHorizontalScrollView.pageScroll(HorizontalScrollView.FOCUS_LEFT)){
						mHorizontalScrollView.pageScroll(HorizontalScrollView.FOCUS_RIGHT);
						isleft = false;
					}
				}
			}
		});
        
    	// Shared size for all the function buttons. With the example factors on skin 0, top =
    	// (int)(62*1.6) = 99 and width = (int)(86*1.5) = 129.
    	int top;
    	int width;
    	if(skinValue==0){
    		top = (int) (62.0f*scaleheight);
    		width = (int) (86*scalewidth);
    	}else{
    		top = (int) (40.0f*scaleheight);
    		width = (int) (75*scalewidth);
    	}
    	
    	
        mBKeyboard = (MyButton) findViewById(R.id.bKeyboard);
    	
        mBKeyboard.setHeight(top);
    	mBKeyboard.setWidth(width);
        mBKeyboard.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            ((IME) mService).switchInputMode(InputModeSwitcher.MODE_SKB_CHINESE);
	            // The chosen mode button is selected and made unclickable so a repeat tap does
	            // nothing. Whichever of the other two was selected is cleared and made clickable
	            // again.
	            mBKeyboard.setSelected(true);
	            mBKeyboard.setClickable(false);
	            if (mBHwr.isSelected()) {
	                mBHwr.setSelected(false);
	                mBHwr.setClickable(true);
	            }
	            if (mBAsr.isSelected()) {
	                mBAsr.setSelected(false);
	                mBAsr.setClickable(true);
	            }
			}
		});
        								
        mBHwr = (MyButton) findViewById(R.id.bHwr);
    	
        mBHwr.setHeight(top);
    	mBHwr.setWidth(width);
        mBHwr.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            ((IME) mService).switchInputMode(1610612736);
	            // Same radio-group handling as the keyboard button, after switching the IME to the
	            // mode value passed here.
	            mBHwr.setSelected(true);
	            mBHwr.setClickable(false);
	            if (mBKeyboard.isSelected()) {
	                mBKeyboard.setSelected(false);
	                mBKeyboard.setClickable(true);
	            }
	            if (mBAsr.isSelected()) {
	                mBAsr.setSelected(false);
	                mBAsr.setClickable(true);
	            }
				
			}
		});
        mBAsr = (MyButton) findViewById(R.id.bAsr);
    	
        mBAsr.setHeight(top);
    	mBAsr.setWidth(width);
        mBAsr.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// When speech input is not installed, only the install dialog is shown and the
				// current selection is left as it is.
				if (Utils.isASRInstalled(mContext)) {
		            ((IME) mService).switchInputMode(Integer.MIN_VALUE);
				    mBAsr.setSelected(true);
				    mBAsr.setClickable(false);
				    if (mBKeyboard.isSelected()) {
					   mBKeyboard.setSelected(false);
					   mBKeyboard.setClickable(true);
				     }
				    if (mBHwr.isSelected()) {
					   mBHwr.setSelected(false);
					   mBHwr.setClickable(true);
				     }
		        } else {
	                ((IME) mService).showASRInstallDialog();
		        }
			}
		});
        mEdit =(MyButton)findViewById(R.id.bEdit);
        mEdit.setHeight(top);
    	mEdit.setWidth(width);
        mEdit.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
        mBSettings = (MyButton) findViewById(R.id.bSettings);
    	
        mBSettings.setHeight(top);
    	mBSettings.setWidth(width);
        mBSettings.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				  ((IME) mService).requestHideSelf(0);
		            // The IME window is hidden before the activity starts. FLAG_ACTIVITY_NEW_TASK
		            // is needed because the context here is not an Activity. The hot words,
		            // recommend, game and capture buttons use the same pattern.
		            Intent i = new Intent(mContext, SettingsActivity.class);
		            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            mContext.startActivity(i);
			}
		});
        mIBHide = (MyButton) findViewById(R.id.ibHide);
    	
    	
    	// The hide button uses its own skin-specific size instead of the shared top/width pair.
    	if(skinValue==0){
    		mIBHide.setWidth((int) (70.0f*scalewidth));
    		mIBHide.setHeight((int) (62.0f*scaleheight));
    	}else{
    		mIBHide.setWidth((int) (56.0f*scalewidth));
    		mIBHide.setHeight((int) (38.0f*scaleheight));
    	}
        mIBHide.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 ((IME) mService).requestHideSelf(0);
			}
		});
        
        mBHotWords =(MyButton)findViewById(R.id.hotwords);
        
    	
        mBHotWords.setHeight(top);
    	mBHotWords.setWidth(width);
        mBHotWords.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((IME) mService).requestHideSelf(0);
		         Intent intent = new Intent(mContext,WordListViewActivity.class);
		         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         mContext.startActivity(intent);
			}
		});
        
        mBDay_recommend = (MyButton)findViewById(R.id.bday_recommend);
    	
        mBDay_recommend.setHeight(top);
    	mBDay_recommend.setWidth(width);
        mBDay_recommend.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((IME) mService).requestHideSelf(0);
		        Intent intent = new Intent(mContext,SkinActivity.class);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        mContext.startActivity(intent);
			}
		});
        bfamousGame = (MyButton)findViewById(R.id.bfamousGame);
    	
        bfamousGame.setHeight(top);
    	bfamousGame.setWidth(width);
        bfamousGame.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((IME) mService).requestHideSelf(0);
		         Intent intent = new Intent(mContext,GameListActivity.class);
		         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         mContext.startActivity(intent);
			}
		});
        bCapture = (MyButton)findViewById(R.id.bCapture);
    	
        bCapture.setHeight(top);
    	bCapture.setWidth(width);
        bCapture.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((IME) mService).requestHideSelf(0);
		             Intent intent = new Intent(mContext,CaptureActivity.class);
		             // This cast needs the view's context to be the IME itself. The editor's
		             // current InputConnection is stored in the static IME.iconn before the
		             // capture activity starts.
		             IME.iconn= ((IME) mContext).getCurrentInputConnection();
		             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		             mContext.startActivity(intent);
			}
		});
        mBActivity =(MyButton)findViewById(R.id.bActivity);
    	
        mBActivity.setHeight(top);
    	mBActivity.setWidth(width);
        mBActivity.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((IME) mService).requestHideSelf(0);
		        Intent intent = new Intent(mContext,CaptureActivity.class);
                IME.iconn= ((IME) mContext).getCurrentInputConnection();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
			}
		});
        mBusercenter= (MyButton)findViewById(R.id.busercenter);
    	
        // Only the width varies with the skin here; the height is the shared function-button
        // height.
        if(skinValue==0){
        	mBusercenter.setHeight(top);
        	mBusercenter.setWidth((int) (70.0f*scalewidth));//70
        }else{
        	mBusercenter.setHeight(top);
        	mBusercenter.setWidth((int) (60.0f*scalewidth));//60
        }
        mBusercenter.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=null;
				// activityStatus in the personalCenter preferences defaults to 1 when unset.
				// Unlike the other shortcuts, this handler does not call requestHideSelf before
				// starting LoginActivity.
				SharedPreferences mPref = mContext.getSharedPreferences("personalCenter",Context.MODE_PRIVATE);
		        int switchFlag=mPref.getInt("activityStatus", 1);
		        if(switchFlag != 0)
		        {
		        	intent=new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        mContext.startActivity(intent);
		        }
		        else{
		        	intent=new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        mContext.startActivity(intent);
		        }
			}
		});
        // Non-default skins swap in three named drawables per button through MyButton.setbg. The
        // user-center button instead gets a plain drawable resource selector. The skin value is
        // read again here rather than reusing skinValue.
        if(SkinActivity.getSkinValue(mContext)>0) {
        	mIBMore.setbg("more_options_nopad","more_options_press_nopad","more_options_press_nopad");
            mBKeyboard.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            mBHwr.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            mBAsr.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            mBSettings.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            mIBHide.setbg("hide_n_nopad","hide_hl_nopad","hide_hl_nopad");
            
            mBHotWords.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            mBDay_recommend.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            bfamousGame.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            bCapture.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            mBActivity.setbg("func_button_n","func_button_hl","func_button_s_nopad");
            mBusercenter.setBackgroundResource(R.drawable.user_default_selector);
       }
        // Seeds the radio group from the switcher's current mode: speech takes precedence, then
        // half or full handwriting, otherwise keyboard.
        if (mInputModeSwitcher.isAsr()) {
            mBAsr.setSelected(true);
            mBAsr.setClickable(false);
        } else if (mInputModeSwitcher.isHalfHwr() || mInputModeSwitcher.isFullHwr()) {
            mBHwr.setSelected(true);
            mBHwr.setClickable(false);
        } else { // default to keyboard
            mBKeyboard.setSelected(true);
            mBKeyboard.setClickable(false);
        }

        // Requests a redraw and a new layout so the new sizes and backgrounds take effect.
        invalidate();
        requestLayout();
    }
    
    /**
     * Ignores the parent's constraints. Width is always the screen width, and height is the top
     * padding plus Environment's candidate height, both given as EXACTLY specs to FrameLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       
        Environment env = Environment.getInstance();
        
        int width = env.getScreenWidth();
        // *IMPORTANT*:when using EXACTLY, one must know exactly what he is doing!
        int height = getPaddingTop() + env.getHeightForCandidates();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Returns browser_lottery_selected from the isAds preferences, or false when that key is
     * unset.
     */
    private boolean isDisplayLottery() {
        return mContext.getSharedPreferences("isAds", Context.MODE_PRIVATE).getBoolean("browser_lottery_selected", false);
    }
    
}
