/*
 * Handwriting pad on a SurfaceView. Touches build a smoothed Path for display and a flat list of
 * short coordinates for recognition. Two background threads are created when the surface appears
 * and stopped when it goes. The draw thread paints the path and erases the pad, and the recog
 * thread packs the coordinates into a Bundle for HciCloudHwrService. Lifting the finger schedules
 * an erase and a recognition 500 ms later; a new touch within that time cancels both, so several
 * strokes collect into one character.
 */
package com.privaria.project.ime.ui.input.hwr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privaria.project.ime.Environment;
import com.privaria.project.ime.IME;
import com.privaria.project.ime.service.HciCloudHwrService;
import com.privaria.project.ime.skin.SkinActivity;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;

public class CanvasView extends SurfaceView implements SurfaceHolder.Callback {

    private final static String TAG = CanvasView.class.getSimpleName();

    private final static boolean DBG = true;
    
    private final static String DRAW_HANDLER_THREAD = "DrawHandlerThread";
    
    private final static String RECOG_HANDLER_THREAD = "RecogHandlerThread";
    
    /**
     * The limit counts shorts in mRecogData, not points. A single stroke of 248 points gives 496 +
     * 2 stroke-end + 2 character-end = 500 entries and is still sent, while 249 points exceed it.
     */
    private final static int MAX_RECOG_POINT_NUM = 500;
    
    /**
     * These codes are handled by the same MyHandler class on both threads, so which thread runs
     * the work depends on which handler the message is sent to.
     */
    private final static int START_RECOG_MSG_CODE = 1;
    
    private final static int DRAW_PATH = 2;
    
    private final static int ERASE_CANVAS = 3;
    
    private Environment mEnvironment;
    
	private Resources mResources;
	
	private Context mContext;

	/**
	 * Static, so every CanvasView shares these handlers; they are null before surfaceCreated and
	 * after surfaceDestroyed.
	 */
	private static MyHandler mDrawHandler;
	
	private static MyHandler mRecogHandler;
	
	private Bitmap mBitmap;

	private Paint mPaint;

	private Path mPath;

	private Canvas mSurfaceCanvas = null;

	/**
	 * Minimum movement in pixels along either axis before a move point is recorded, which thins
	 * out points and slows the growth of mRecogData.
	 */
	private static final float TOUCH_TOLERANCE = 8;

	private boolean mIsMoveInvalidate = false;

	/**
	 * Delay in milliseconds after a stroke ends before erase and recognition run; a new stroke
	 * within it continues the same character.
	 */
	private final static int SINGLE_WORD_DELAY = 500;
	
	private float mCurX, mCurY;

	private final List<Short> mRecogData = new ArrayList<Short>();
	
	/**
	 * Set by eraseCanvas so the next drawPath first clears the surface and repaints the background
	 * bitmap.
	 */
	private boolean mIsFirstMove = false;
	
	private int mDrawColor;
	
	private SurfaceHolder mSurfaceHolder;

	public CanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mResources = context.getResources();
		mEnvironment = Environment.getInstance();
		initDrawTools();
		mRecogData.clear();
		// Used only with PorterDuff CLEAR, which wipes pixels whatever this color is.
		mDrawColor = Color.TRANSPARENT;
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
	}
	
	/**
	 * Must run before any touch is handled, since onTouchEvent ignores input while either handler
	 * is null.
	 */
	public void initMyHandler() {
		LOG.d(DBG, TAG, "initMyHandler");
		
		HandlerThread drawHandlerThread = new HandlerThread(DRAW_HANDLER_THREAD);
	    drawHandlerThread.start();
        Looper DrawLooper = drawHandlerThread.getLooper();
        mDrawHandler = new MyHandler(DrawLooper);
        
        HandlerThread recogHandlerThread = new HandlerThread(RECOG_HANDLER_THREAD);
        recogHandlerThread.start();
        Looper RecogLooper = recogHandlerThread.getLooper();
        mRecogHandler = new MyHandler(RecogLooper);
	}
	
	public void freeMyHandler() {
		LOG.d(DBG, TAG, "freeMyHandler");
		
		// Quitting a looper drops its pending messages, so a scheduled erase or recognition is
		// lost when the surface goes away.
		mDrawHandler.getLooper().quit();
		mDrawHandler = null;
		
		mRecogHandler.getLooper().quit();
		mRecogHandler = null;
	}
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LOG.d (DBG, TAG, "onMeasure");
            
        int measuredWidth = mEnvironment.getScreenWidth ();
        int measuredHeight = mEnvironment.getHwrKeyHeight();
        if (mEnvironment.isLandscape()) {
            // The compound assignment truncates the product back to int: a key height of 100 gives
            // 550.
            measuredHeight *= 5.5;
            // Landscape subtracts two seventh-widths of the screen and portrait one. A 1080-pixel
            // portrait screen gives 1080 - 154 = 926, and a 1920-pixel landscape one gives 1920 -
            // 274*2 = 1372.
            measuredWidth = measuredWidth - (int) (mEnvironment.getScreenWidth () / 7.0) * 2;
        } else {
            measuredHeight *= 5.5;
            measuredWidth = measuredWidth - (int) (mEnvironment.getScreenWidth () / 7.0);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		LOG.d(DBG, TAG, "onSizeChanged");
		super.onSizeChanged(w, h, oldw, oldh);
		// The background bitmap is scaled to the view size. It comes from the skin file when the
		// skin value is above zero, otherwise from the built-in drawable. drawPath and eraseCanvas
		// paint it.
		if (SkinActivity.getSkinValue(mContext) > 0) {
			mBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(Common.SKIN_TARGETDIR+"skb_bg"+".png"), w, h, false);
		} else {
			mBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mResources,
					R.drawable.hwr_skb_container_bg), w, h, false);
		}
		
	}

	/**
	 * The touch methods (UI thread), drawPath and eraseCanvas (draw thread) and recog (recog
	 * thread) share mPath and mRecogData, so each holds this view's lock while it runs.
	 */
	private synchronized void touch_start(float x, float y) {
		mIsMoveInvalidate = false;
		mPath.moveTo(x, y);
		mCurX = x;
		mCurY = y;
		// Coordinates are cast to short, so fractions are dropped; the list holds x,y pairs in
		// touch order.
		mRecogData.add((short)x);
		mRecogData.add((short)y);
	}

	private synchronized void touch_move(float x, float y) {
		float dx = Math.abs(x - mCurX);
		float dy = Math.abs(y - mCurY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// Curves to the midpoint of the previous and new points, using the previous point as
			// control, which smooths the line; touch_up finishes the last segment.
			mPath.quadTo(mCurX, mCurY, (x + mCurX) / 2, (y + mCurY) / 2);
			mRecogData.add((short)x);
			mRecogData.add((short)y);
			mCurX = x;
			mCurY = y;
			// Tells onTouchEvent that a redraw is worth posting; moves under the tolerance post
			// nothing.
			mIsMoveInvalidate = true;
		}

	}

	private synchronized void touch_up() {
		mPath.lineTo(mCurX, mCurY);
		// mark the end of the stroke
		mRecogData.add((short) -1);
		// (-1, 0) ends a stroke, and recog later adds (-1, -1) to end the character. For example,
		// a touch-down at (10,20), one move to (30,20) and an up give 10,20,30,20,-1,0.
		mRecogData.add((short) 0);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		if (mDrawHandler == null
				|| mRecogHandler == null) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			// A new stroke cancels the pending erase and recognition, so it joins the earlier
			// strokes in the same character.
			mDrawHandler.removeMessages(ERASE_CANVAS);
			mRecogHandler.removeMessages(START_RECOG_MSG_CODE);
			if (IME.mHandler != null) {
			    // The IME is also sent code 4 on every touch-down.
			    IME.mHandler.sendEmptyMessage(4);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			if (mIsMoveInvalidate) {
				mDrawHandler.sendEmptyMessage(DRAW_PATH);
				mIsMoveInvalidate = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			mDrawHandler.sendEmptyMessage(DRAW_PATH);
			// The two delayed messages go to different threads with the same delay, so erase and
			// recognition both follow once the pad has been idle for that long.
			mDrawHandler.sendEmptyMessageDelayed(ERASE_CANVAS,
					SINGLE_WORD_DELAY);
			mRecogHandler.sendEmptyMessageDelayed(START_RECOG_MSG_CODE,
					SINGLE_WORD_DELAY);
			break;
		}
		return true;
	}

	private void initDrawTools() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLUE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(6);
		mPath = new Path();
	}
	
	public List<Short> getRecogData() {
		return mRecogData;
	}

	private class MyHandler extends Handler {
		
	    public MyHandler(Looper myLooper) {
            super(myLooper);
        }

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case START_RECOG_MSG_CODE:
				recog();
				break;
			case DRAW_PATH:
				drawPath();
				break;
			case ERASE_CANVAS:
				eraseCanvas();
				break;
			}
		}

	}
	
	private synchronized void drawPath() {
		LOG.d(DBG, TAG, "drawPath");
		mSurfaceCanvas = mSurfaceHolder.lockCanvas();
		// The surface may be going away or not ready yet (lockCanvas gives null); nothing is drawn then.
		if (mSurfaceCanvas == null) {
			return;
		}
		if (mIsFirstMove) {
		    mSurfaceCanvas.drawColor(mDrawColor, PorterDuff.Mode.CLEAR);
			mSurfaceCanvas.drawBitmap(mBitmap, 0, 0, null);
			mIsFirstMove = false;
		}
		// The whole path since the last erase is stroked on every call, not just the newest
		// segment.
		mSurfaceCanvas.drawPath(mPath, mPaint);
		mSurfaceHolder.unlockCanvasAndPost(mSurfaceCanvas);
		if (Build.VERSION.SDK_INT > 15) {
		    // extra empty lock/post to force the surface to refresh on newer releases
		    if (mSurfaceHolder.lockCanvas(new Rect(0, 0, 0, 0)) != null) {
		        mSurfaceHolder.unlockCanvasAndPost(mSurfaceCanvas);
		    }
		}
	}
	
	private synchronized void eraseCanvas() {
		LOG.d(DBG, TAG, "eraseCanvas");
		
		mSurfaceCanvas = mSurfaceHolder.lockCanvas();
		if (mSurfaceCanvas != null) {
			mSurfaceCanvas.drawColor(mDrawColor, PorterDuff.Mode.CLEAR);
			mSurfaceCanvas.drawBitmap(mBitmap, 0, 0, null);
			mSurfaceHolder.unlockCanvasAndPost(mSurfaceCanvas);
		}
		// The path is reset here on the draw thread, while recog clears mRecogData on its own
		// thread; both are triggered by the same delay.
		mPath.reset();

		mIsFirstMove = true;
	}
	
	private synchronized void recog() {
	  LOG.d(DBG, TAG, "recog");
	  // The character-end marker is added before the size check, so the limit counts these two
	  // entries too.
	  mRecogData.add((short)-1);
	  mRecogData.add((short)-1);
	  
	  if (mRecogData.size() <= MAX_RECOG_POINT_NUM) {
	      Message msg = new Message();
	      // Code 3 carries the packed shorts under the key "hwrrecogindata" to the service
	      // handler; if that handler is null the data is dropped but still cleared.
	      msg.what = 3;
	      Bundle bundle = new Bundle();
          // The boxed Short list is copied into a primitive array for putShortArray, so clearing
          // the list afterwards does not affect the message.
          short[] recogData = new short[mRecogData.size()];
          int i = 0;
          for (short data : mRecogData) {
              recogData[i] = data;
              i++;
          }
          bundle.putShortArray("hwrrecogindata", recogData);
          msg.setData(bundle);
          
          if (HciCloudHwrService.mMyHandler != null) {
              HciCloudHwrService.mMyHandler.sendMessage(msg);
          }
          mRecogData.clear();
	  } else {
	      // Over the limit, all strokes are discarded and code 10 is sent instead of a recognition
	      // request.
	      LOG.d(DBG, TAG, "too many points");
	      mRecogData.clear();
	      if (HciCloudHwrService.mMyHandler != null) {
              HciCloudHwrService.mMyHandler.sendEmptyMessage(10);
          }
	  }
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LOG.d(DBG, TAG, "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LOG.d(DBG, TAG, "surfaceCreated");
		
		// Sends code 8 to the service handler when the service reports it is not configured.
		if (!HciCloudHwrService.isConfig() && HciCloudHwrService.mHandler != null) {
		    HciCloudHwrService.mHandler.sendEmptyMessage(8);
		}
		
		initMyHandler();
		// This first erase paints the background bitmap and sets mIsFirstMove, ready for the first
		// stroke.
		mDrawHandler.sendEmptyMessage(ERASE_CANVAS);
		
		setBackgroundDrawable(null);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LOG.d(DBG, TAG, "surfaceDestroyed");
		
		// Stops both threads, after which onTouchEvent drops touches until surfaceCreated runs
		// again.
		freeMyHandler();
	}
}
