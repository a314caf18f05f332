/*
 * Builds a list row for a finished download: a title plus install and delete buttons whose click
 * handlers the caller supplies. When the row is created in code, the one-argument constructor
 * inflates the row layout itself. When it is created from XML, the widgets are found in
 * onFinishInflate instead. Either way the widgets must be found before setData or the listener
 * setters are called.
 */
package com.privaria.project.foxdownload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privaria.project.foxdownload.GameObject;
import com.privaria.project.ime_zn.R;

public class DownloadedItemView extends RelativeLayout
{
    private static final String TAG = "DownloadItemView";

    private LayoutInflater mInflater;

    private Button btnDelete;
    private Button btnInstall;
    private TextView txtTitle;

    private Context mContext;

    /**
     * Does not inflate anything itself, so the XML that declares this view must hold children with
     * the title, install and delete ids that onFinishInflate looks up.
     */
    public DownloadedItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
    }

    public DownloadedItemView(Context context)
    {
        super(context);
        mContext = context;
        inflateLayout();
    }

    private void inflateLayout()
    {
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // whole tree is added as one child of this RelativeLayout.
        addView(mInflater.inflate(R.layout.downloaded_item_view, null));
        initializeWidget();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // For views built from XML this is the only place the fields are set; without it setData
        // and the listener setters would dereference null widgets.
        initializeWidget();
    }

    private void initializeWidget()
    {
        txtTitle = (TextView) findViewById(R.id.title);
        btnInstall = (Button) findViewById(R.id.install_btn);
        btnDelete = (Button) findViewById(R.id.delete_btn);
    }

    public void setData(GameObject game)
    {
        txtTitle.setText(game.getName());
    }

    public void setBtnDeleteListener(View.OnClickListener listener)
    {
        btnDelete.setOnClickListener(listener);
    }

    public void setBtnInstallListener(View.OnClickListener listener)
    {
        btnInstall.setOnClickListener(listener);
    }

}
