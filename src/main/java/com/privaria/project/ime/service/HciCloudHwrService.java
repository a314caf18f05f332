/*
 * Runs a handwriting recognition engine inside an Android service. Messages 8 and 9, posted to
 * mHandler on the main thread, create or tear down a worker HandlerThread whose MyHandler makes
 * every SDK call, one message at a time. Message 7 runs the init chain: hciHwrInit (which may copy
 * resource files first), then sessionStart, then setConfig. Only when all three return 0 does
 * mIsConfig become true, and that flag gates recognition (3), confirm (4), legend (5, 6) and the
 * no-points notice (10). Results go back to IME.mHandler as string lists in a Bundle under
 * messages 3 and 5. Teardown clears the flags, quits the worker looper, then stops the session and
 * frees the SDK while holding the service lock.
 */
package com.privaria.project.ime.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.sinovoice.hcicloudsdk.android.hwr.HciCloudHwr;
import com.sinovoice.hcicloudsdk.commom.IUpdateStateCallback;
import com.sinovoice.hcicloudsdk.commom.InitParam;
import com.sinovoice.hcicloudsdk.commom.RecogItem;
import com.sinovoice.hcicloudsdk.commom.UserInfo;
import com.sinovoice.hcicloudsdk.commom.hwr.DicParam;
import com.sinovoice.hcicloudsdk.commom.hwr.HwrConfig;
import com.sinovoice.hcicloudsdk.commom.hwr.Words;
import com.privaria.project.ime.IME;
import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime.utils.SystemSettingHelper;
import com.privaria.project.ime.utils.Utils;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.util.ArrayList;

public class HciCloudHwrService extends Service {
    private static final String TAG = HciCloudHwrService.class.getSimpleName();
    /**
     * Created in onCreate with the no-argument Handler constructor, so it is bound to the looper
     * of the thread that runs onCreate, which for a Service is the main thread. It is public and
     * static so messages 8 and 9 can be posted without a service reference.
     */
    public static Handler mHandler;
    /**
     * Null until message 8 runs initMyHandler, and set back to null by freeMyHandler or onDestroy,
     * so anything posting work to it can find it null before setup and after teardown.
     */
    public static MyHandler mMyHandler;
    private static final String HANDLERTHREAD = "HwrHandlerThread";
    private static final boolean DBG = true;
    
    /**
     * Set true in onStart and false in onDestroy; this class never reads it.
     */
    public static boolean mServiceState = false;
    /**
     * Set once the SDK init and the session start have both returned 0, and cleared on teardown;
     * it does not mean the config step succeeded.
     */
    private static boolean mIsInit = false;
    /**
     * Volatile because the worker thread writes it, while isConfig() may read it from other
     * threads without taking the service lock.
     */
    private static volatile boolean mIsConfig = false;
    /**
     * Built during message 7 only when the SDK init returns 0; its callback just logs the state
     * value it receives.
     */
    private IUpdateStateCallback mUpdateStateCallback;
    
    /**
     * the class handler for The child thread message.
     */
    public class MyHandler extends Handler {
        /**
         * Every message for this handler is delivered on the given looper's thread, which is the
         * HandlerThread started in initMyHandler.
         */
        public MyHandler(Looper looper) {
            super(looper);
        }

        /**
         * Each message is handled under the service's lock, which the teardown (freeMyHandler,
         * onDestroy) holds too, so the SDK is never stopped or freed under a call made here, nor
         * the flags cleared in the middle of an init.
         */
        @Override
        public void dispatchMessage(Message msg) {
            synchronized (HciCloudHwrService.this) {
                super.dispatchMessage(msg);
            }
        }

        /**
         * Runs on the worker thread, so the SDK calls below are serialized. A message that arrives
         * before init has finished either retries init (what 3) or shows the init-error toast (4,
         * 5, 6, 10).
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3: // for recog.
                    // Recognition needs the full chain of SDK init, session and config, not just
                    // mIsInit.
                    if (mIsConfig) {
                        // trace data sent for recognition.
                        short[] shortArrayData = msg.getData().getShortArray("hwrrecogindata");
                        recog(shortArrayData);
                    } else {
                        // init was not finished yet, try it again before recognizing.
                        LOG.d(DBG, TAG, "recog start but not init");
                        // Repeats the message-7 chain, and each step runs only if the previous one
                        // returned 0. For example, if sessionStart returns non-zero, setConfig is
                        // never called, mIsConfig stays false and the check below shows the
                        // init-error toast instead of recognizing.
                        if (hciHwrInit() == 0) {
                            if (sessionStart() == 0) {
                                mIsInit = true;
                                if (setConfig() == 0) {
                                    mIsConfig = true;
                                    getConfig();
                                }
                            }
                        }
                        // Checked again because the retry above may have failed at any step; the
                        // trace is dropped in that case.
                        if (mIsConfig) {
                            // trace data sent for recognition.
                            short[] shortArrayData = msg.getData().getShortArray(
                                    "hwrrecogindata");
                            recog(shortArrayData);
                        } else {
                            LOG.e(DBG, TAG, "not init finish");
                            Utils.showToast(getApplicationContext(),
                                    R.string.hint_hwr_init_err);
                        }
                    }
                    break;
                case 4: // for confirm.
                    // Unlike recognition, confirm does not retry init when the config step has not
                    // finished.
                    if (mIsConfig) {
                        String strData = msg.getData().getString("hwrconfirmdata");
                        confirm(strData);
                    } else {
                        LOG.e(DBG, TAG, "not init finish");
                        Utils.showToast(getApplicationContext(), R.string.hint_hwr_init_err);
                    }
                    break;
                case 5: // for legend.
                    if (mIsConfig) {
                        String strData = msg.getData().getString("hwrlegendindata");
                        // char for legend use
                        char[] temp = Utils.stringToChars(strData);
                        legend(temp);
                    } else {
                        LOG.e(DBG, TAG, "not init finish");
                        Utils.showToast(getApplicationContext(), R.string.hint_hwr_init_err);
                    }
                    break;
                case 6:// for confirm and legend.
                    if (mIsConfig) {
                        String strData = msg.getData().getString("hwrconfirmdata");
                        // Confirms the chosen word and then asks for its legend in one step on the
                        // worker thread, so no other message can run between the two.
                        confirmAndLegend(strData);
                    } else {
                        LOG.e(DBG, TAG, "not init finish");
                        Utils.showToast(getApplicationContext(), R.string.hint_hwr_init_err);
                    }
                    break;
                case 7: // begin to init.
                    LOG.d(DBG, TAG, "handler thread process: 7");
                    // The same chain as the recognition retry. The order matters: a session can
                    // only be started after the SDK init has succeeded, and the config is set on
                    // that session. getConfig only logs what the SDK reports back.
                    if (hciHwrInit() == 0) {
                        mUpdateStateCallback = new IUpdateStateCallback() {
                            public void updateStateCallback(int nUpdateSate) {
                                LOG.d(DBG, TAG, "updateStateCallback: " + nUpdateSate);
                            }
                        };
                        if (sessionStart() == 0) {
                            mIsInit = true;
                            if (setConfig() == 0) {
                                mIsConfig = true;
                                getConfig();
                            }
                        }
                    }
                    break;
                case 10:// for recog no points.
                    // Shows the points-specific toast only when the engine is configured;
                    // otherwise the init-error toast is shown, as in the other cases.
                    if (mIsConfig) {
                        LOG.e(DBG, TAG, "recognize failed");
                        Utils.showToast(getApplicationContext(), R.string.hint_hwr_recog_err_points);
                    } else {
                        LOG.e(DBG, TAG, "not init finish");
                        Utils.showToast(getApplicationContext(), R.string.hint_hwr_init_err);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LOG.d(DBG, TAG, "onCreate");
        super.onCreate();
        // The SDK files are copied to, and read from, the store this finds.
        Utils.detectFileStoreMode(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        
        // Handles only the two lifecycle messages, and on the main thread, so the worker itself is
        // started and stopped from one place.
        mHandler = new Handler() {

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 8: // Init the handler of the Child thread
                        // Starts the worker thread, which immediately queues its own init (message
                        // 7).
                        initMyHandler();
                        break;
                    case 9: // destory the handler of the Child thread
                        // Stops the worker and frees the SDK; this takes the service lock, so it
                        // waits for any message the worker is handling.
                        freeMyHandler();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * init MyHandler for Child thread,
     */
    public void initMyHandler() {
        LOG.d(DBG, TAG, "initMyHandler");
        // Each call starts a new thread and replaces mMyHandler with a handler for that thread.
        HandlerThread handlerThread = new HandlerThread(HANDLERTHREAD);
        // The thread must be started before getLooper; HandlerThread.getLooper returns null for a
        // thread that is not alive, and otherwise blocks until the looper is ready.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        mMyHandler = new MyHandler(looper);

        // Init is queued first on the worker's queue, so any recognition message posted later is
        // handled after init has either completed or failed.
        mMyHandler.sendEmptyMessage(7);
    }

    /**
     * free MyHandler for Child thread
     */
    public synchronized void freeMyHandler() {
        LOG.d(DBG, TAG, "freeMyHandler");
        // The flags are cleared first, so isConfig() reports false even before the SDK calls below
        // finish.
        mIsConfig = false;
        mIsInit = false;
        // Looper.quit drops any messages still pending, so no queued recognition reaches the SDK
        // after it is freed. The lock guarantees that no message is mid-dispatch at this point.
        mMyHandler.getLooper().quit();
        mMyHandler = null;

        // The session is stopped before the SDK is freed, the reverse of the start order.
        sessionStop();
        hciHwrFree();
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        LOG.d(DBG, TAG, "HciCloudHwr start onDestory");
        mServiceState = false;
        // SDK teardown runs only while mIsConfig is true. When freeMyHandler has already run, the
        // flag is false, so the SDK is not stopped or freed a second time.
        if (mIsConfig) {
            sessionStop();
            hciHwrFree();
            mIsConfig = false;
            mIsInit = false;
        }
        // Quits the worker only if freeMyHandler has not already done so and set it to null.
        if (mMyHandler != null) {
            mMyHandler.getLooper().quit();
            mMyHandler = null;
        }

        LOG.d(DBG, TAG, "HciCloudHwr end onDestory");
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // This class never resets the flag here; only onDestroy sets it back to false.
        mServiceState = true;
    }
    
    /**
     * Returns 0 on success, -100 when there is no store path or copying the files failed, and
     * otherwise the SDK's init code. On a first run it uses a fresh random id of type 2. Otherwise
     * it uses the saved id and, if that fails, falls back to a fresh random id. Every success
     * saves the id and its type and clears the first-run flag. Codes 6, 8 and 9 set the copy flag
     * and retry once with the same id. For example, a first run that gets 8 sets the flag, and the
     * retry copies the assets again; if that retry returns 0, its id is saved.
     */
    private int hciHwrInit() {
        int nReturn = -100;
        String userIdValue = null;
        int userIdType = -1;
        // Stays true until some init succeeds, so a device that never gets a successful init keeps
        // generating new random ids.
        boolean run_first = SystemSettingHelper.getHwrRunFirst(this);
        if (run_first) {
            LOG.d(DBG, TAG, "hwrrunfirst = true");
            // runs a single time with a random user id
            int i = 3;
            if (i < 5) {
                switch (i) {
                    case 3:
                    case 4:
                        LOG.d(DBG, TAG, "loop case: " + i);
                        // The same id is kept for any copy-and-retry below, so the id that gets
                        // saved is the one the SDK accepted.
                        userIdValue = Utils.getUUID();
                        userIdType = 2;
                        nReturn = hwrInit(userIdValue, userIdType);
                        break;
                    default:
                        break;
                }
                switch (nReturn) {
                    // A missing store path or a failed copy is only logged; no retry is made on
                    // this path.
                    case -100:
                        LOG.d(DBG, TAG, "sdcard null try again");
                        break;
                    case 0:
                        LOG.d(DBG, TAG, "init success");
                        // Persisted so later runs take the non-first-run branch and reuse this id.
                        SystemSettingHelper.setHwrUserId(this, userIdValue);
                        SystemSettingHelper.setHwrUserIdType(this, userIdType);
                        SystemSettingHelper.setHwrRunFirst(this, false);
                        break;
                    case 1:
                        LOG.d(DBG, TAG, "HCI_ERR_SYS_GET_APP");
                        break;
                    case 6:
                        LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_USR_INFO");
                        
                        // 有了文件还是无法初始化要重新拷贝
                        SystemSettingHelper.setHwrCopyFirst(this, true);
                        nReturn = hwrInit(userIdValue, userIdType);
                        if (nReturn == 0) {
                            LOG.d(DBG, TAG, "after copy init success");
                            SystemSettingHelper.setHwrUserId(this, userIdValue);
                            SystemSettingHelper.setHwrUserIdType(this, userIdType);
                            SystemSettingHelper.setHwrRunFirst(this, false);
                        }
                        break;
                    case 8:
                        LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_SYS_DIC");
                        
                        // 有了文件还是无法初始化要重新拷贝
                        SystemSettingHelper.setHwrCopyFirst(this, true);
                        nReturn = hwrInit(userIdValue, userIdType);
                        if (nReturn == 0) {
                            LOG.d(DBG, TAG, "after copy init success");
                            SystemSettingHelper.setHwrUserId(this, userIdValue);
                            SystemSettingHelper.setHwrUserIdType(this, userIdType);
                            SystemSettingHelper.setHwrRunFirst(this, false);
                        }
                        break;
                    case 9:
                        LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_SYS_WORD");
                        
                        // 有了文件还是无法初始化要重新拷贝
                        SystemSettingHelper.setHwrCopyFirst(this, true);
                        nReturn = hwrInit(userIdValue, userIdType);
                        if (nReturn == 0) {
                            LOG.d(DBG, TAG, "after copy init success");
                            SystemSettingHelper.setHwrUserId(this, userIdValue);
                            SystemSettingHelper.setHwrUserIdType(this, userIdType);
                            SystemSettingHelper.setHwrRunFirst(this, false);
                        }
                        break;
                    case 13: 
                        LOG.d(DBG, TAG, "HCI_ERR_SYS_PARA_INVALID");
                        break;
                    case 15:
                        LOG.d(DBG, TAG, "HCI_ERR_SYS_ALLOCATE_MEM");
                        break;
                    default:
                        LOG.d(DBG, TAG, "no case result: " + nReturn);
                        break;
                }
            }

        } else {
            // 不是run_first，做普通初始化，可能初始化失败,进一步采取补救措施。
            LOG.d(DBG, TAG, "hwrrunfirst = false");
            // Reuses the id and type saved by an earlier successful init.
            userIdValue = SystemSettingHelper.getHwrUserId(this);
            userIdType = SystemSettingHelper.getHwrUserIdType(this);
            nReturn = hwrInit(userIdValue, userIdType);
            switch (nReturn) {
                case -100:
                    LOG.d(DBG, TAG, "sdcard null try again");
                    break;
                case 0:
                    LOG.d(DBG, TAG, "init success");
                    SystemSettingHelper.setHwrUserId(this, userIdValue);
                    SystemSettingHelper.setHwrUserIdType(this, userIdType);
                    SystemSettingHelper.setHwrRunFirst(this, false);
                    break;
                case 1:
                    LOG.d(DBG, TAG, "HCI_ERR_SYS_GET_APP");
                    break;
                case 6:
                    LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_USR_INFO");
                    
                    // 有了文件还是无法初始化要重新拷贝
                    SystemSettingHelper.setHwrCopyFirst(this, true);
                    nReturn = hwrInit(userIdValue, userIdType);
                    if (nReturn == 0) {
                        LOG.d(DBG, TAG, "after copy init success");
                        SystemSettingHelper.setHwrUserId(this, userIdValue);
                        SystemSettingHelper.setHwrUserIdType(this, userIdType);
                        SystemSettingHelper.setHwrRunFirst(this, false);
                    }
                    break;
                case 8:
                    LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_SYS_DIC");
                    
                    // 有了文件还是无法初始化要重新拷贝
                    SystemSettingHelper.setHwrCopyFirst(this, true);
                    nReturn = hwrInit(userIdValue, userIdType);
                    if (nReturn == 0) {
                        LOG.d(DBG, TAG, "after copy init success");
                        SystemSettingHelper.setHwrUserId(this, userIdValue);
                        SystemSettingHelper.setHwrUserIdType(this, userIdType);
                        SystemSettingHelper.setHwrRunFirst(this, false);
                    }
                    break;
                case 9:
                    LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_SYS_WORD");
                    
                    // 有了文件还是无法初始化要重新拷贝
                    SystemSettingHelper.setHwrCopyFirst(this, true);
                    nReturn = hwrInit(userIdValue, userIdType);
                    if (nReturn == 0) {
                        LOG.d(DBG, TAG, "after copy init success");
                        SystemSettingHelper.setHwrUserId(this, userIdValue);
                        SystemSettingHelper.setHwrUserIdType(this, userIdType);
                        SystemSettingHelper.setHwrRunFirst(this, false);
                    }
                    break;
                case 13: 
                    LOG.d(DBG, TAG, "HCI_ERR_SYS_PARA_INVALID");
                    break;
                case 15:
                    LOG.d(DBG, TAG, "HCI_ERR_SYS_ALLOCATE_MEM");
                    break;
                default:
                    LOG.d(DBG, TAG, "no case result: " + nReturn);
                    break;
            }

            // Any failure with the saved id falls back to a new random id, including -100 and a
            // failed copy-and-retry. The saved id is replaced only if this new one succeeds.
            if (nReturn != 0) {
                // 不是runfirst，但是也没初始化成功，继续采取补救措施
                // runs a single time with a random user id
                int i = 3;
                if (i < 5) {
                    switch (i) {
                        case 3:
                        case 4:
                            LOG.d(DBG, TAG, "loop case: " + i);
                            userIdValue = Utils.getUUID();
                            userIdType = 2;// 随机ID用2
                            nReturn = hwrInit(userIdValue, userIdType);
                            break;
                        default:
                            break;
                    }
                    switch (nReturn) {
                        case -100:
                            LOG.d(DBG, TAG, "sdcard null try again");
                            break;
                        case 0:
                            LOG.d(DBG, TAG, "init success");
                            SystemSettingHelper.setHwrUserId(this, userIdValue);
                            SystemSettingHelper.setHwrUserIdType(this, userIdType);
                            SystemSettingHelper.setHwrRunFirst(this, false);
                            break;
                        case 1:
                            LOG.d(DBG, TAG, "HCI_ERR_SYS_GET_APP");
                            break;
                        case 6:
                            LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_USR_INFO");
                            
                            // 有了文件还是无法初始化要重新拷贝
                            SystemSettingHelper.setHwrCopyFirst(this, true);
                            nReturn = hwrInit(userIdValue, userIdType);
                            if (nReturn == 0) {
                                LOG.d(DBG, TAG, "after copy init success");
                                SystemSettingHelper.setHwrUserId(this, userIdValue);
                                SystemSettingHelper.setHwrUserIdType(this, userIdType);
                                SystemSettingHelper.setHwrRunFirst(this, false);
                            }
                            break;
                        case 8:
                            LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_SYS_DIC");
                            
                            // 有了文件还是无法初始化要重新拷贝
                            SystemSettingHelper.setHwrCopyFirst(this, true);
                            nReturn = hwrInit(userIdValue, userIdType);
                            if (nReturn == 0) {
                                LOG.d(DBG, TAG, "after copy init success");
                                SystemSettingHelper.setHwrUserId(this, userIdValue);
                                SystemSettingHelper.setHwrUserIdType(this, userIdType);
                                SystemSettingHelper.setHwrRunFirst(this, false);
                            }
                            break;
                        case 9:
                            LOG.d(DBG, TAG, "HCI_ERR_SYS_MISS_SYS_WORD");
                            
                            // 有了文件还是无法初始化要重新拷贝
                            SystemSettingHelper.setHwrCopyFirst(this, true);
                            nReturn = hwrInit(userIdValue, userIdType);
                            if (nReturn == 0) {
                                LOG.d(DBG, TAG, "after copy init success");
                                SystemSettingHelper.setHwrUserId(this, userIdValue);
                                SystemSettingHelper.setHwrUserIdType(this, userIdType);
                                SystemSettingHelper.setHwrRunFirst(this, false);
                            }
                            break;
                        case 13: 
                            LOG.d(DBG, TAG, "HCI_ERR_SYS_PARA_INVALID");
                            break;
                        case 15:
                            LOG.d(DBG, TAG, "HCI_ERR_SYS_ALLOCATE_MEM");
                            break;
                        default:
                            LOG.d(DBG, TAG, "no case result: " + nReturn);
                            break;
                    }
                }
            }else {
                LOG.d(DBG, TAG, "init success");
            }
        }
        // Callers only test this value against 0.
        return nReturn;
    }

    /**
     * Returns -100 without calling the SDK when no store path is available or the file copy fails;
     * otherwise it returns the code from hci_hwr_init.
     */
    private int hwrInit(final String userIdValue, final int userIdType) {
        int nReturn = -100;

        // The user id and its type come from the caller; the other fields are fixed for every
        // call.
        UserInfo userinfo = new UserInfo(userIdValue, userIdType, "20000", "1", "acmeime_mobile", "1");
        String path = SystemSettingHelper.getFileStorePath(HciCloudHwrService.this);
        // Without a store path no files can be copied or read, so the default -100 is returned.
        if (path == null) {
            // 初始化失败，无SDCard
            LOG.d(DBG, TAG, "path == null");
        } else {
            // 获得授权文件路径
            String strHciPath = path + "/" + "HciCloud/HciCloudHwr";
            boolean bCopyOrNot = false;
            // Existence is tested on the store root path itself, so a copy happens when the copy
            // flag is set or that path is missing.
            File file = new File(path);
            if (SystemSettingHelper.getHwrCopyFirst(this) || !file.exists()) {
                bCopyOrNot = true;
            }
            if (bCopyOrNot) {
                // assets拷贝到SDCard
                if (!Utils.copyHwrFiles(HciCloudHwrService.this, strHciPath)) {
                    LOG.d(DBG, TAG, "copyHwrFiles failed!");
                    // Returning here leaves the copy flag as it was, so when the flag was the
                    // reason for copying, the next call tries the copy again.
                    return nReturn;
                }
                // Cleared only after a successful copy, so the files are not copied again on the
                // next init.
                SystemSettingHelper.setHwrCopyFirst(this, false);
            }
            InitParam initParam = new InitParam("acmeime",80,"acmeime",8888,userinfo,strHciPath);
            // The resource directory passed here is the one the files were copied into above.
            nReturn = HciCloudHwr.hci_hwr_init(initParam);
            LOG.d(DBG, TAG, "userIdValue: " + userIdValue + ", userIdType: " + userIdType);
            LOG.i(DBG, TAG, "hciHwrInit nReturn = " + nReturn);
        }
        return nReturn;
    }

    /**
     *  Update the recognition resources.
     *  updateStateCallback : Callback of recognition resource update status.
     *  return: the result code of the update.
     */
    private int hciHwrUpdate(IUpdateStateCallback updateStateCallback) {
        // Passes the callback straight to the SDK and returns its code unchanged.
        int nReturn = HciCloudHwr.hci_hwr_update(updateStateCallback);

        LOG.i(DBG, TAG, "hciHwrUpdate nReturn = " + nReturn);
        return nReturn;
    }

    /**
     * Function for de-initialize the service
     */
    private void hciHwrFree() {
        // Called only after sessionStop in both teardown paths.
        int nReturn = HciCloudHwr.hci_hwr_free();
        LOG.i(DBG, TAG, "hciHwrFree return = " + nReturn);
    }

    /**
     *  start a session
     * @return  0 : normal;
     *  
     */
    private int sessionStart() {
        // Needs a successful hci_hwr_init first; both init paths call it only after hciHwrInit
        // returns 0.
        int nReturn = HciCloudHwr.hci_hwr_session_start();
        LOG.i(DBG, TAG, "HciHwrSessionStart nReturn = " + nReturn);
        return nReturn;
    }

    /**
     *  release a session
     * @return
     */
    private int sessionStop() {
        // Its return code is logged but ignored by both teardown paths.
        int nReturn = HciCloudHwr.hci_hwr_session_stop();
        LOG.i(DBG, TAG, "HciHwrSessionStop nReturn = " + nReturn);
        return nReturn;
    }

    /**
     * @description: set main config and dict config
     * @return
     */
    private int setConfig() {
        // Fixed values sent on every init; getConfig logs what the SDK reports back, so a value
        // the SDK does not accept shows up in the log.
        int nHwrRecogMode = 0, nCandidateCount = 10, nHwrWidthMode = 0, nHwrRange = 261903, nHwrCodePage = 1200;

        HwrConfig hwrConfig = new HwrConfig(nHwrRecogMode, nCandidateCount, nHwrWidthMode, nHwrRange, nHwrCodePage);
        // An empty DicParam is passed with the main config.
        int nReturn = HciCloudHwr.hci_hwr_set_config(hwrConfig, new DicParam());
        LOG.i(DBG, TAG, "HciHwrSetConfig nReturn = " + nReturn);
        return nReturn;
    }

    /**
     * @description: get main config and dict config
     * @return
     */
    private int getConfig() {
        // Reads into fresh objects only to log them; the callers ignore the returned code.
        HwrConfig outHwrConfig = new HwrConfig();
        int nReturn = HciCloudHwr.hci_hwr_get_config(outHwrConfig, new DicParam());
        LOG.i(DBG, TAG, "HciHwrGetConfig nReturn = " + nReturn);

        LOG.i(DBG, TAG, "HciHwrGetConfig nHwrRecogMode = " + outHwrConfig.getHwrRecogMode());
        LOG.i(DBG, TAG, "HciHwrGetConfig nCandidateCount = " + outHwrConfig.getCandidateCount());
        LOG.i(DBG, TAG, "HciHwrGetConfig nHwrWidthMode = " + outHwrConfig.getHwrWidthMode());
        LOG.i(DBG, TAG, "HciHwrGetConfig nHwrRange = " + outHwrConfig.getHwrRange());
        LOG.i(DBG, TAG, "HciHwrGetConfig nHwrCodePage = " + outHwrConfig.getHwrCodePage());
        return nReturn;
    }

    /**
     * @param arrayTrace
     *            : points
     * @description: recog the point and find the recogValue and BPointsOffset
     *               of the point.
     */
    private void recog(short[] arrayTrace) {

        // Filled by the SDK call below; recogResult keeps one string per candidate in the order
        // the SDK returns them.
        ArrayList<RecogItem> listRecogItems = new ArrayList<RecogItem>();
        ArrayList<String> recogResult = new ArrayList<String>();

        int nReturn = HciCloudHwr.hci_hwr_recog(arrayTrace, listRecogItems);
        LOG.i(DBG, TAG, Integer.toString(nReturn));
        if (nReturn == 0) {

            int k = 0;
            for (RecogItem item : listRecogItems)
            // show the value
            {
                int[] arrayPointsOffset = item.getArrayPointsOffset();
                char[] arrayRecogValue = item.getArrayRecogValue();

                // Length is in characters, while charsToString is given a byte count. UTF-16LE
                // uses two bytes per character, so a 3-character candidate passes 6.
                int nLength = item.getResultLength();
                String strValue = Utils.charsToString(arrayRecogValue, nLength * 2, "UTF-16LE");
                LOG.i(DBG, TAG, "hci_hwr_recog nIndex = " + k);
                LOG.i(DBG, TAG, "hci_hwr_recog nLength = " + nLength);
                LOG.i(DBG, TAG, "hci_hwr_recog strRecogValue = " + strValue);
                recogResult.add(strValue);

                // Logs one offset per result character, so arrayPointsOffset must hold at least
                // nLength entries.
                for (int j = 0; j < nLength; ++j) {
                    LOG.i(DBG, TAG, "hci_hwr_recog arrayPointsOffset[" + k
                            + "][" + j + "]= " + arrayPointsOffset[j]);
                }
                k++;
            }

            // send the recog result to the IME.
            if (recogResult.size() > 0) {
                Message message = new Message();
                message.what = 3;
                Bundle data = new Bundle();
                data.putStringArrayList("hwrrecogoutdata", recogResult);
                message.setData(data);
                // If the IME handler is null the result is dropped; the recognition itself has
                // already completed.
                if (IME.mHandler != null) {
                    IME.mHandler.sendMessage(message);
                }
            }
        }else {
            // when hwr return err code, give the message
            LOG.e(DBG, TAG, "recognize failed");
            Utils.showToast(getApplicationContext(), R.string.hint_hwr_recog_err);
        }
    }

    /**
     * @param choice
     *            : the confirmed word
     * @description: confirm the choice
     */
    private void confirm(String choice) {
        if (choice == null) {
            LOG.e(DBG, TAG, "choice is null");
        }
        // Converted to the char array the SDK takes; a null choice is logged above but still
        // passed on here.
        char[] wordInfo = Utils.stringToChars(choice);
        int nReturn = HciCloudHwr.hci_hwr_confirm(wordInfo);
        LOG.i(DBG, TAG, "hwr_confirm result = " + nReturn);

        // Release follows every confirm, whatever confirm returned.
        nReturn = HciCloudHwr.hci_hwr_release();
        LOG.i(DBG, TAG, "hwr_release result = " + nReturn);
    }

    /**
     * @param choice
     *            : the confirmed word
     * @description: confirm the wordInfo and output the legend
     */
    private void confirmAndLegend(String choice) {
        if (choice == null) {
            LOG.e(DBG, TAG, "choice is null");
        }
        char[] wordInfo = Utils.stringToChars(choice);
        int nReturn = HciCloudHwr.hci_hwr_confirm(wordInfo);
        LOG.i(DBG, TAG, "hwr_confirm result = " + nReturn);

        nReturn = HciCloudHwr.hci_hwr_release();
        LOG.i(DBG, TAG, "hwr_release result = " + nReturn);

        // Reuses the confirmed chars, so the legend is looked up for exactly the word that was
        // confirmed.
        legend(wordInfo);
    }

    /**
     * @param pstrWord
     *            : the comfirmed word
     * @description: output the legend result of the pstrWord
     */
    private void legend(char[] pstrWord) {
        // The SDK result is a single string with entries separated by this full-width comma.
        final String midstr = "，"; // is a full angle character
        int nReturn;
        Words words = new Words();
        nReturn = HciCloudHwr.hci_hwr_words(pstrWord, words);
        LOG.i(DBG, TAG, "hwr_words result = " + nReturn);

        if (nReturn == 0) {
            ArrayList<String> legendResult = new ArrayList<String>();
            //get words with the result of the info give out
            int resultCount = words.getWordsCount();
            String legendResultStr = Utils.charsToString(words.getArrayWords(), resultCount * 2,
                    "UTF-16LE");

            LOG.d(DBG, TAG, "legend result count is: " + resultCount);
            LOG.d(DBG, TAG, "legend result is: " + legendResultStr);
            
            // 因为是用，进行截取，所以将结果装入stringarraylist
            String[] strs = legendResultStr.split(midstr);
            for (String str : strs) {
                legendResult.add(str);
                LOG.d(DBG, TAG, str);
            }

            // send the legend result to the IME
            Message message = new Message();
            message.what = 5;
            Bundle data = new Bundle();
            data.putStringArrayList("hwrlegendoutdata", legendResult);
            message.setData(data);
            if (IME.mHandler != null) {
                IME.mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Safe to poll from any thread because mIsConfig is volatile; it is true only between a
     * complete init chain and the next teardown.
     */
    public static boolean isConfig() {
        return mIsConfig;
    }

}
