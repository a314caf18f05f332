/*
 * List adapter for downloaded games, with one DownloadedItemView per row. Each bind attaches fresh
 * install and delete listeners, which capture the row's index and game. Install first checks the
 * SD card, then hands the game's download path to FileManipulation.install. Delete asks for
 * confirmation, then removes the file, the database row and the entry in Common.myDowningHasMap,
 * drops the row from the list, and clicks the button passed to the constructor.
 */
package com.privaria.project.foxdownload.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privaria.project.foxdownload.GameDB;
import com.privaria.project.foxdownload.GameObject;
import com.privaria.project.foxdownload.utils.Common;
import com.privaria.project.foxdownload.utils.FileManipulation;
import com.privaria.project.foxdownload.utils.Utils;
import com.privaria.project.foxdownload.view.DownloadedItemView;

import java.io.File;
import java.util.List;

public class DownloadedListAdapter extends DownloadBaseAdapter<GameObject> {
    public static final String TAG = DownloadedListAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    private GameDB mGameDB;
    /**
     * Hides the base class's mContext field; both are set to the same context, so they refer to
     * the same object.
     */
    private Context mContext;
    /**
     * Clicked after each confirmed delete, so whatever listener the caller set on it runs at that
     * point.
     */
    private Button mDownloadedBtn;

    /**
     * 构造器
     *
     */
    public DownloadedListAdapter(Context context, List<GameObject> list,
                                 Button downloadedBtn) {
        super(context, list);
        mContext = context;
        mGameDB = new GameDB(mContext);
        mDownloadedBtn = downloadedBtn;
    }

    @Override
    public void bindView(View view, Context context, int index, GameObject game,
                         boolean currentIsClicked) {

        DownloadedItemView downloadedItem = (DownloadedItemView) view;
        downloadedItem.setData(game);
        // New listeners are built on every bind, so the index they capture is the row's position
        // at its latest bind. After a delete, notifyDataSetChanged rebinds the rows and gives them
        // new indices.
        downloadedItem.setBtnDeleteListener(getBtnDeleteListener(index, game));
        downloadedItem.setBtnInstallListener(getBtnInstallListener(index, game));
    }

    @Override
    public View newView(View convertView, GameObject obj) {
        // convertView is not used; the base getView calls this only when it has no view to reuse.
        return new DownloadedItemView(mContext);
    }

    public View.OnClickListener getBtnInstallListener(final int index,
                                                      final GameObject game) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the SD card the install is cancelled and only a toast is shown.
                if (!Utils.checkSdcardAvailable()) {
                    Toast.makeText(mContext, "SD卡不可用，请稍后再试",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (game != null) {
                    String path = game.getDownloadpath();
                    try {
                        // Any exception thrown while installing is caught here and shown to the
                        // user as a toast with the game's name.
                        FileManipulation.install(path, mContext, 0);
                    } catch (Exception e) {
                        Log.d(TAG, "install " + game.getName() + "wrongs");
                        e.printStackTrace();
                        Toast.makeText(mContext, "“" + game.getName() + "”安装失败",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    public View.OnClickListener getBtnDeleteListener(final int index,
                                                     final GameObject game) {
        return new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.checkSdcardAvailable()) {
                    Toast.makeText(mContext, "SD卡不可用，请稍后再试",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        mContext);
                TextView txtTips = new TextView(mContext);
                // game is used without a null check here, unlike the install listener.
                txtTips.setText("\t您确定要删除“ " + game.getName() + " ”吗 ?");
                txtTips.setTextSize(16);
                txtTips.setTextColor(Color.WHITE);
                alertDialog.setTitle("提示");
                alertDialog.setView(txtTips);
                alertDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file is deleted only if it exists. The database row and the
                                // map entry are removed either way, so records are cleared even
                                // for a file that is already gone.
                                String path = game.getDownloadpath();
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();
                                }
                                mGameDB.deleteById(game.getId());
                                Common.myDowningHasMap.remove(Integer.valueOf(game.getId()));
                                Toast.makeText(mContext,
                                        "已删除 “" + game.getName() + "” ",
                                        Toast.LENGTH_LONG).show();
                                // Runs after the stores are cleared: it removes the captured index
                                // from the list and refreshes the rows before the button click.
                                deleteSourceByIndex(index);
                                mDownloadedBtn.performClick();
                            }
                        });
                // A null listener on the cancel button just closes the dialog and deletes nothing.
                alertDialog.setNegativeButton("取消", null);
                alertDialog.show();
            }
        };
    }

}
