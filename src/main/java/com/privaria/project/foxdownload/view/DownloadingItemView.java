/*
 * Renders one in-progress download row with the name, a readable size, a 0–100 progress bar, a
 * status text and a pause/start icon. Both constructors inflate the row and find its widgets, so
 * the setters work right after construction. Data comes from a GameObject (setData), a
 * DownloadStatus snapshot (updateStatus) or raw values (updateDownloadProgressAndStatus). All
 * three clamp negative progress to zero and build the status text through getDownloadStatusString,
 * which also swaps the state icon. The size label comes from getFileStr.
 */
package com.privaria.project.foxdownload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privaria.project.browser.download.DownloadStatus;
import com.privaria.project.foxdownload.GameObject;
import com.privaria.project.foxdownload.LOG;
import com.privaria.project.ime_zn.R;

public class DownloadingItemView extends RelativeLayout
{
    private static final String TAG = "DownloadingItemView";

    private static final boolean DBG = true;

    private LayoutInflater mInflater;

    private TextView txtTitle;

    private TextView txtSize;

    private ProgressBar mProgressBar;

    private ImageView downloadState;

    private TextView txtSay;

    private Context mContext;

    public DownloadingItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        inflateLayout();
    }

    public DownloadingItemView(Context context)
    {
        super(context);
        mContext = context;
        inflateLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    private void inflateLayout()
    {
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Inflated row fills the width and wraps its height, with a 5-pixel margin on every side
        // (setMargins takes raw pixels).
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(5, 5, 5, 5);

        addView(mInflater.inflate(R.layout.downloading_item_view, null),p);
        initializeWidget();
    }

    private void initializeWidget()
    {
        txtTitle = (TextView) findViewById(R.id.title);
        txtSize = (TextView) findViewById(R.id.size);
        txtSay = (TextView) findViewById(R.id.say);
        downloadState = (ImageView) findViewById(R.id.downloadState);
        mProgressBar = (ProgressBar) findViewById(R.id.download_progressbar);
        // Max of 100 makes every progress value passed in a percentage.
        mProgressBar.setMax(100);
    }

    public void updateDownloadProgressAndStatus(int progress, int status, long fileSize)
    {
        // Negative progress becomes 0; values above 100 are left for the bar to cap at its max.
        if (progress < 0)
            progress = 0;
        mProgressBar.setProgress(progress);
        txtSay.setText(getDownloadStatusString(status, progress));
        txtSize.setText(getFileStr(fileSize));
    }

    /**
     * Status 3 shows the percentage with the pause icon, and 4 and 6 show it with the start icon.
     * Status 1 shows a fixed text and leaves the icon unchanged; any other code gives empty text
     * and also leaves the icon. Progress above 100 is shown as 99, e.g. 150 gives "99%".
     */
    private CharSequence getDownloadStatusString(int status, int progress)
    {
        if (progress > 100)
            progress = 99;
        getResources();
        CharSequence text = "";
        switch (status)
        {
        case 3:
            String downloadProgress = "%1$s";
            // The %1$s pattern prints the int in decimal, so progress 42 becomes "42%".
            text = String.format(downloadProgress, progress) + "%";

            downloadState.setImageResource(R.drawable.browser_download_pause_xml);
            break;
        case 4:
            String downloadProgress2 = "%1$s";
            text = String.format(downloadProgress2, progress) + "%";

            downloadState.setImageResource(R.drawable.browser_download_start_xml);
            break;
        case 6:
            String downloadProgress1 = "%1$s";
            text = String.format(downloadProgress1, progress) + "%";

            downloadState.setImageResource(R.drawable.browser_download_start_xml);
            break;
        case 1:
            text = "已下载";
            break;
        default:
            break;
        }
        return text;
    }

    /**
     * Thresholds are strict, e.g. 3145728 gives "3.00M", 1048576 gives "1024.00KB" and 500 gives
     * "500.00B". String.format uses the default locale, so the decimal separator can vary.
     */
    public String getFileStr(long gameSize)
    {
        LOG.d(DBG, TAG, "getFileStr");
        String size = "";
        double d = gameSize;
        if (gameSize > 1024 * 1024)
        {
            d = d / (1024 * 1024);
            String format = "%.2f";
            size = String.format(format, d) + "M";
        }
        else if (gameSize > 1024)
        {
            d = d / 1024;
            String format = "%.2f";
            size = String.format(format, d) + "KB";
        }
        else
        {
            String format = "%.2f";
            size = String.format(format, d) + "B";
        }
        // Zero or negative sizes replace the formatted text with the unknown-size string resource.
        if (gameSize <= 0)
        {
            size = mContext.getString(R.string.unKnow_gameSize);
        }
        return size;
    }

    public void setData(GameObject game)
    {
        txtTitle.setText(game.getName());
        txtSize.setText(getFileStr(game.getSize()));
        
        // The 100.0 factor makes the division floating-point before the cast, e.g. 512 downloaded
        // of 2048 gives 25.
        int progress = (int) (game.getDownloadedsize() * 100.0 / game.getSize());

        if (progress < 0)
            progress = 0;

        mProgressBar.setProgress(progress);
        
        txtSay.setText(getDownloadStatusString(game.getDownloadstatus(),
                progress));

    }

    /**
     * Does the same as updateDownloadProgressAndStatus, but reads progress, status and size from a
     * DownloadStatus snapshot.
     */
    public void updateStatus(DownloadStatus status)
    {
        int progress = status.progress;
        LOG.d(DBG, TAG, "downloading updatestatus");
        if (progress < 0)
            progress = 0;

        mProgressBar.setProgress(progress);
        txtSay
                .setText(getDownloadStatusString(status.status,
                        progress));
        LOG.d(DBG, TAG, "status.fileSize: " + status.fileSize);
        txtSize.setText(getFileStr(status.fileSize));
    }

}
