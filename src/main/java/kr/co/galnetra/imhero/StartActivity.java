/*
 * Launch gate: it exits if a USB connection is reported, a debugger is attached or root indicators
 * are found, and otherwise checks runtime permissions and moves on to MainActivity once all are
 * granted. checkPermissions fills mPermissionCheckList with the missing permissions.
 * startCheckPermission and callPermissionPop then use that list: with one missing, the system
 * request comes at once; with more, a notice dialog comes first. onRequestPermissionsResult either
 * proceeds or shows a dialog whose buttons exit the app or open its settings page.
 */
package kr.co.galnetra.imhero;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import kr.co.galnetra.module.common.base.BaseBean;
import kr.co.galnetra.module.common.base.WaterCallBack;
import kr.co.galnetra.module.common.command.BaseBottomDialogCommand;
import kr.co.galnetra.module.common.command.CommandExit;
import kr.co.galnetra.module.common.dialog.DialogPermissionNotice;
import kr.co.galnetra.module.common.manager.DialogCommandFactory;
import kr.co.galnetra.module.common.manager.DialogManager;
import kr.co.galnetra.module.common.util.GomsLog;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = StartActivity.class.getSimpleName();

    /**
     * Holds each permission checkPermissions found not granted; callPermissionPop turns it into
     * the request array, so it must be filled before that call.
     */
    private ArrayList<String> mPermissionCheckList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The USB check comes first. When connected it calls finishAffinity, and the gate goes no further.
        checkUsbConnect();
        if (isFinishing()) {
            return;
        }

        GomsLog.mDebugLog = false;


        if (Debug.isDebuggerConnected()) {
            GomsLog.d(TAG, "Debugging : App Finish");
            appFinish();
        }

        if (checkRootingDevice()) {
            appFinish();
        }

        // On API 23 and up, lets the window lay out beyond the screen's decor limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }


        // Reached only when the USB check did not finish the activity; the debugger and root
        // checks above call appFinish, which ends the process.
        startCheckPermission();
    }

    /**
     * Routes by the number of missing permissions: none goes straight to MainActivity, exactly one
     * goes straight to the system request, and two or more show DialogPermissionNotice first,
     * whose button launches the same request.
     */
    private void startCheckPermission() {
        if (!checkPermissions()) {
            if (mPermissionCheckList.size() == 1) {
                callPermissionPop();
            } else {
                new DialogPermissionNotice(this, this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPermissionPop();
                    }
                }).show();
            }
        } else {
            startMain();
        }
    }
    
    /**
     * Finishing after the start removes this gate from the back stack, so Back from MainActivity
     * does not return here.
     */
    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Returns true when nothing is missing, which is always the case below API 23, where runtime
     * permissions do not apply. On API 30 and up both phone permissions are checked, below that
     * only READ_PHONE_STATE; for example, on API 30 with storage granted but neither phone
     * permission, two entries are added and false is returned. Entries are appended without
     * clearing the list first.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionCheckList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionCheckList.add(Manifest.permission.READ_PHONE_NUMBERS);
                }
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionCheckList.add(Manifest.permission.READ_PHONE_STATE);
                }
            } else {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionCheckList.add(Manifest.permission.READ_PHONE_STATE);
                }
            }
            if (mPermissionCheckList.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Request code 0 is the value onRequestPermissionsResult matches on; an empty list sends no
     * request at all.
     */
    private void callPermissionPop() {
        if (mPermissionCheckList != null && mPermissionCheckList.size() > 0) {
            requestPermissions(mPermissionCheckList.toArray(new String[mPermissionCheckList.size()]), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Starts as true, so a null or empty grantResults counts as granted and leads on to
            // MainActivity.
            boolean isGrantResult = true;
            if (grantResults != null && grantResults.length > 0) {
                // A single denial is enough to stop the loop and lead to the settings dialog.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isGrantResult = false;
                        break;
                    }
                }
            }

            if (isGrantResult) {
                startMain();
            } else {
                // The "permission" command's callback receives a BaseBean wrapping a Bundle whose
                // "btn_type" value names the button pressed.
                DialogManager.I().setTitle("앱사용 권한 안내")
                        .setMessage("해당 앱을 사용하기 위해서는 [전화,저장] 권한을 허용해 주셔야 정상적인 서비스 이용이 가능합니다.\n\n앱 권한 설정화면으로 이동하시겠습니까?")
                        .setShowTitle(false)
                        .setShowMessage(true)
                        .setNagativeBtnName(R.string.no)
                        .setPositiveBtnName(R.string.yes)
                        .setCancelable(true)
                        .setCancelTouchOutSide(true)
                        .setCommand(DialogCommandFactory.I().createDialogCommand(this, "permission", new WaterCallBack() {
                            @Override
                            public void callback(BaseBean _customObj) {
                                Bundle bundle = (Bundle) _customObj.getObject();
                                String btnType = bundle.getString("btn_type");
                                // LEFT exits through CommandExit; RIGHT opens this app's details
                                // page in system settings and finishes, so the app must be
                                // launched again after granting.
                                if (BaseBottomDialogCommand.BTN_TYPE.LEFT.name().equalsIgnoreCase(btnType)) {
                                    new CommandExit().command(StartActivity.this, "");
                                } else if (BaseBottomDialogCommand.BTN_TYPE.RIGHT.name().equalsIgnoreCase(btnType)) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.parse("package:" + getPackageName());
                                    intent.setData(uri);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        })).showDialog(this);
            }

        }


    }

    /**
     * Left empty, so Back does nothing while the gate is showing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * With a null receiver, registerReceiver registers nothing and returns the current sticky
     * USB_STATE broadcast, whose "connected" extra tells whether a USB cable is attached. With no
     * sticky intent or no extras, nothing happens.
     */
    public void checkUsbConnect() {
        Intent intent = registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
        if (intent != null && intent.getExtras() != null) {
            if (intent.getBooleanExtra("connected", false)) {
                // 활성화, 연결됨
                Toast.makeText(this, "USB연결(디버그) 시, 앱 실행을 할 수 없습니다.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    /**
     * Returns true as soon as exec("su") succeeds. Only when it throws are the listed paths
     * checked, each built by appending to the external storage directory's path.
     */
    private boolean checkRootingDevice() {
        boolean isRooting = true;
        String rootPath = "" + Environment.getExternalStorageDirectory();
        String[] files = {
                rootPath + "/system/bin/su",
                rootPath + "/system/xbin/su",
                rootPath + "/system/app/SuperUser.apk",
                rootPath + "/sbin/su",
                rootPath + "/data/local/xbin/su",
                rootPath + "/data/local/bin/su",
                rootPath + "/system/sd/xbin/su",
                rootPath + "/system/bin/failsafe/su",
                rootPath + "/data/local/su",
                rootPath + "/su/bin/su",
                rootPath + "/data/data/com.noshufou.android.su",
        };

        // If "su" can be executed the device counts as rooted; otherwise look for known su files
        try {
            Runtime.getRuntime().exec("su");
        } catch (Exception e) {
            isRooting = checkRootingFiles(createFiles(files));
        }
        return isRooting;
    }

    /**
     * Maps each path string to a File, keeping the same order and length.
     */
    private File[] createFiles(String[] files) {
        File[] pathFiles = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            File target = new File(files[i]);
            pathFiles[i] = target;
        }
        return pathFiles;
    }

    /**
     * True for the first entry that exists as a regular file; null entries and directories are
     * passed over, and an empty array gives false.
     */
    private boolean checkRootingFiles(File... files) {
        for (File file : files) {
            if (file != null && file.exists() && file.isFile()) {
                return true;
            }
        }
        return false;
    }

    // 어플 종료
    public void appFinish() {
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
