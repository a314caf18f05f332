/*
 * Keyboard panel for speech input. It shows a mic button, a status message, a progress animation
 * and a list of recognized candidates. It reaches the input method only by posting messages to
 * IME.mHandler. updateInputMode must run before the other public methods, since it looks up the
 * child views they all use. Each speech callback sets the display for one stage, from the
 * connecting prompt through the mic animation and processing spinner to results or an error. The
 * candidate list and its adapter share one list object, so each clear or fill is followed by
 * notifyDataSetChanged.
 */
package com.privaria.project.ime.ui.input.asr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.os.Message;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.project.ime.Environment;
import com.privaria.project.ime.IME;
import com.privaria.project.ime.InputModeSwitcher;
import com.privaria.project.ime.statistic.HttpPostUtils_voice;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;

public class AsrSkbContainer extends LinearLayout
{
    private final static String TAG = AsrSkbContainer.class.getSimpleName();
    private final static boolean DBG = true;
    private Context mContext;
    private InputMethodService mService;
    private Environment mEnvironment;
    private InputModeSwitcher mInputModeSwitcher;
    private int mSkbLayout = 0;
    private ListView mLVResult;
    private TextView mTVMsg;
    private ImageButton mIBMic;
    private ImageView mIVProgress;
    private List<String> mAsrResult = new ArrayList<String>();
    private AsrResultAdapter mAsrResultAdapter;
    /**
     * Static flag that gates the mic button: clicks do nothing until other code sets it true, and
     * being static it is shared by every instance.
     */
    public static boolean isIBMic_Response=false;
	public AsrSkbContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The adapter wraps mAsrResult itself, so every method that changes mAsrResult must call
		// notifyDataSetChanged for the list to redraw.
		mAsrResultAdapter=new AsrResultAdapter(mContext, mAsrResult);
	}
	
	public void setService (InputMethodService service) {
		mService = service;
	}
	
	public void setInputModeSwitcher (InputModeSwitcher inputModeSwitcher) {
		mInputModeSwitcher = inputModeSwitcher;
	}
	
	/**
     * update input mode state, as input mode changes 
     */
    public void updateInputMode () {
        // Stores the current layout id from the switcher, so setInputModeSwitcher must have been
        // called before this.
        mSkbLayout = mInputModeSwitcher.getSkbLayout ();
        updateSkbLayout ();
		LOG.d(DBG, TAG, "invalidate");
        invalidate();
    }
    /**
     * Each child view is looked up only while its field is still null, but every call resets the
     * mic icon, listener and adapter, so a mode change returns the mic to its idle image.
     */
    private void updateSkbLayout () {
    	LOG.d(DBG, TAG, "updateSkbLayout");
    	HttpPostUtils_voice.startCounts(mContext,null);
    	if (mTVMsg == null) {
    		mTVMsg = (TextView) findViewById (R.id.message);
    	}
    	if (mIBMic == null) {
    		mIBMic = (ImageButton) findViewById (R.id.mic_button);
    	}
    	mIBMic.setBackgroundResource(R.drawable.start_speak0);
    	mIBMic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both conditions are needed: the static flag lets other code disable the button,
				// and the handler check covers the IME not running.
				if(isIBMic_Response&&IME.mHandler != null){
					clearAsrResult();
					// ask the IME to start speech recognition
					IME.mHandler.sendEmptyMessage(Common.ASR_RECOG_MSG_CODE);
				}
			}
		});
    	if (mIVProgress == null) {
    		mIVProgress = (ImageView) findViewById (R.id.audio_deal);
    	}
    	if (mLVResult == null) {
    		mLVResult = (ListView) findViewById (R.id.voice_listview);
    	}
    	mLVResult.setAdapter(mAsrResultAdapter);
    }	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LOG.d (DBG, TAG, "onMeasure");
        
	    Environment environment = Environment.getInstance();
	    
	    int measuredWidth = environment.getScreenWidth();
	    // Height is the keyboard height plus top padding, so the padding adds room rather than
	    // shrinking the content; width is exactly the screen width whatever the parent offered.
	    int measuredHeight = getPaddingTop()+environment.getSkbHeight();
	    
	    super.onMeasure (MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
	            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
	}
    /**
     * show connecting to asr server info
     */
	public void connectAsrServer() {
		mTVMsg.setText(mContext.getString(R.string.connect_asr_server));
	}
	
	/**
	 * show ready for speech info
	 */
    public void readyForSpeech() {
        // The progress view's background must be an AnimationDrawable set by the layout; this cast
        // and the later ones on mIVProgress depend on it.
        if( ((AnimationDrawable)mIVProgress.getBackground()).isRunning() ){
        	((AnimationDrawable)mIVProgress.getBackground()).stop();
        }
    	mIVProgress.setVisibility(View.INVISIBLE);
    	mIBMic.setBackgroundResource(R.drawable.start_speak0);
        mTVMsg.setText (mContext.getString(R.string.start_talk));
    }
    /**
     * begin of speech, show anim
     */
    public void beginOfSpeech() {
    	// Setting R.anim.voice_anim as a background yields an AnimationDrawable, which is what
    	// lets the next line cast it and start the talking animation.
    	mIBMic.setBackgroundResource(R.anim.voice_anim);
    	((AnimationDrawable)mIBMic.getBackground()).start();
        mTVMsg.setText("");
    }
    /**
     * end of speech, show processing info
     */
    public void endOfSpeech() {
    	// The instanceof check is needed because the mic may still hold the static start_speak0
    	// image, for example when speech ends without beginOfSpeech having run.
    	if((mIBMic.getBackground() instanceof AnimationDrawable) && 
    			((AnimationDrawable)mIBMic.getBackground()).isRunning()){
    		((AnimationDrawable)mIBMic.getBackground()).stop();
    	}
    	mIBMic.setBackgroundResource(R.drawable.start_speak0);
    	mIVProgress.setVisibility(View.VISIBLE);
    	// Old candidates are cleared and the list hidden while the progress animation runs, so
    	// stale results cannot be tapped during processing.
    	mAsrResult.clear();
    	mAsrResultAdapter.notifyDataSetChanged();
    	mLVResult.setVisibility(View.INVISIBLE);
    	((AnimationDrawable)mIVProgress.getBackground()).start();
    	mTVMsg.setText(mContext.getString(R.string.asr_in_process));
    }
    public void error(int error) {
    	String errorHint = "\n" + mContext.getString(R.string.hint_after_asr_error);
    	String errorArray[] = mContext.getResources().getStringArray(R.array.array_asr_error);
    	String errorText;
    	if((mIBMic.getBackground() instanceof AnimationDrawable) && 
    			((AnimationDrawable)mIBMic.getBackground()).isRunning()){
    		((AnimationDrawable)mIBMic.getBackground()).stop();
    	}
    	// Only the mic icon depends on the error. Network, audio and permission errors show
    	// mic_slash, and the other listed codes show start_speak0. An unlisted code keeps whatever
    	// background is already there.
    	switch (error) {
		case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
			mIBMic.setBackgroundResource(R.drawable.start_speak0);
			break;
		case SpeechRecognizer.ERROR_NETWORK:
		case SpeechRecognizer.ERROR_AUDIO:
			mIBMic.setBackgroundResource(R.drawable.mic_slash);
			break;
		case SpeechRecognizer.ERROR_SERVER:
		case SpeechRecognizer.ERROR_CLIENT:
			mIBMic.setBackgroundResource(R.drawable.start_speak0);
			break;
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
		case SpeechRecognizer.ERROR_NO_MATCH:
		case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
			mIBMic.setBackgroundResource(R.drawable.start_speak0);
			break;
		case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
			mIBMic.setBackgroundResource(R.drawable.mic_slash);
			break;
		}
    	// Error codes map to the array entry one below them: ERROR_NETWORK_TIMEOUT (1) reads
    	// errorArray[0] and ERROR_INSUFFICIENT_PERMISSIONS (9) reads errorArray[8]. The hint
    	// follows on its own line.
    	errorText = errorArray[error-1] + errorHint;
    	if(((AnimationDrawable)mIVProgress.getBackground()).isRunning()){
    		((AnimationDrawable)mIVProgress.getBackground()).stop();
    	}
    	// GONE rather than INVISIBLE, so the spinner no longer takes up space beside the message.
    	mIVProgress.setVisibility(View.GONE);
    	mTVMsg.setText (errorText);
    }
    /**
     * show asr results
     */
    public void results(Bundle results) {
    	((AnimationDrawable)mIVProgress.getBackground()).stop();
    	mIVProgress.setVisibility(View.GONE);
    	mLVResult.setVisibility(View.VISIBLE);
    	mTVMsg.setText("");
    	mAsrResult.clear();
    	// A null bundle leaves the list empty but still shows the hint text below.
    	if(results!=null){
			mAsrResult.addAll(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    	}
    	mAsrResultAdapter.notifyDataSetChanged();
    	mTVMsg.setText(mContext.getString(R.string.hint_after_asr_error) + "\n"
    	+ mContext.getString(R.string.hint_after_asr_right));
    }
    
    /**
     * Clear asr results
     */
    public void clearAsrResult(){
    	mAsrResult.clear();
    	mAsrResultAdapter.notifyDataSetChanged();
    }
    /**
     * Returns the panel to its look before recognition: no spinner, the idle mic, the connecting
     * message, and an empty but visible list.
     */
    public void resetVoiceUI(){
		if( ((AnimationDrawable)mIVProgress.getBackground()).isRunning() ){
        	((AnimationDrawable)mIVProgress.getBackground()).stop();
        }
		mIVProgress.setVisibility(View.GONE);
		mLVResult.setVisibility(View.VISIBLE);
		mIBMic.setBackgroundResource(R.drawable.start_speak0);
		mTVMsg.setText(mContext.getString(R.string.connect_asr_server));
		mAsrResult.clear();
    	mAsrResultAdapter.notifyDataSetChanged();
    }
    /**
     * Presents mAsrResult as one tappable TextView per candidate; getItem and getItemId return
     * fixed values, so only the count and the row views carry data.
     */
    private class AsrResultAdapter extends BaseAdapter{

		private LayoutInflater mLayoutInflater;
		private List<String> mList;
		public AsrResultAdapter(Context context,List<String> list) {
			mLayoutInflater = LayoutInflater.from(context);
			mList=list;
		}
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated for every position; the recycled convertView passed in is
			// not reused.
			convertView=mLayoutInflater.inflate(R.layout.asr_result_item, null);
			TextView tv=(TextView) convertView.findViewById(R.id.tvItem);
			tv.setText(mList.get(position));
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// send the chosen result to the IME
					Message msg=new Message();
				   	msg.what=Common.ASR_CONFIRM_MSG_CODE;
					Bundle bundle=new Bundle();
					// The chosen text travels under the key "asrconfirmdata" with code
					// ASR_CONFIRM_MSG_CODE, so the receiving handler must read that key.
					bundle.putString("asrconfirmdata", mList.get(position));
					msg.setData(bundle);
					if(IME.mHandler!=null){
						IME.mHandler.sendMessage(msg);
					}
		            // Clearing the shared list after a pick removes all candidates from the screen
		            // once one has been chosen.
		            mAsrResult.clear();
		        	mAsrResultAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}
    	
    }
}
