/*
 * Device helpers callable from Unity: toast, vibration, notch height, SIM operator, memory,
 * clipboard, gallery picking and media scans, battery state, display-cutout mode, IP addresses, an
 * emulator heuristic and the storage permission. Every Android call goes through GetActivity,
 * which caches the activity from Unity2Android on first use. NotchTool is likewise built once and
 * reused. Most methods are independent reads of system services with no shared state. The picture
 * picker sends its result to that activity under request code 120.
 */
package com.elderex.mk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class GameActivity {
    private ScreenShotListenManager screenManager;
    private String gameobjectName = "XXXXX";
    private Activity activity;
    private int REQUEST_CODE_SELECT_PIC = 120;
    private NotchTool notchTool;
    /**
     * Lazily built from the activity on first call and reused afterwards.
     */
    private NotchTool GetNotchTool() {
        if(notchTool != null)
            return notchTool;
        notchTool = new NotchTool(GetActivity());
        return notchTool;
    }

    /**
     * The activity is cached only once Unity2Android returns a non-null value; while it is null,
     * each call asks again.
     */
    private Activity GetActivity() {
        if (activity == null) {
            activity = Unity2Android.getActivity();
        }
        return activity;
    }

    public void showToast(String toastText) {
        Log.e("unity", String.format("ShowToast: %s", toastText));
        Toast.makeText(this.GetActivity(),toastText,Toast.LENGTH_SHORT).show();
    }

    public void vibrator(int time)
    {
        Vibrator vib = (Vibrator) this.GetActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The int time in milliseconds is widened to the long that vibrate expects.
        vib.vibrate(time);
    }

    public int GetNotchHeight() {
        return GetNotchTool().getNotchHeight();
    }

    public String getProvidersName() {
        TelephonyManager telephonyManager = (TelephonyManager)GetActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimOperatorName();
    }

    // 单位KB
    public long getTotalMemory() {
            // /proc/meminfo读出的内核信息进行解释
            String path = "/proc/meminfo";
            try (FileReader fileReader = new FileReader(path);
                 BufferedReader br = new BufferedReader(fileReader)) {
                // Reads only the first line of /proc/meminfo. For example, "MemTotal:   3891208
                // kB" splits on whitespace into ["MemTotal:", "3891208", "kB"], and index 1 gives
                // 3891208. Read errors fall through to -1.
                return Long.valueOf(br.readLine().split("\\s+")[1]);
           } catch (FileNotFoundException e) {
               e.printStackTrace();
           } catch (IOException e) {
              e.printStackTrace();
           }
          return -1L;
       }
        /** Get the current available memory of the system in KB. This value changes with time. */
    public long getAvailMemory() {
        // Android获得可用内存大小，单位KB
        ActivityManager manager = (ActivityManager) GetActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1024 gives KB, e.g. 2147483648 becomes 2097152.
        return memoryInfo.availMem / 1024;
    }

    public void copy(String value) {
        ClipboardManager clipboard = (ClipboardManager) GetActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clip = ClipData.newPlainText("Label", value);
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
    }
    /**
     * ACTION_PICK over external images. The chosen picture comes back to the activity's result
     * handler with REQUEST_CODE_SELECT_PIC (120).
     */
    public void OpenPics() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
        // 设定结果筛选
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 取得相片后返回本画面
        startActivityForResultWithLog(GetActivity(),getAlbum, REQUEST_CODE_SELECT_PIC);
    }
    /**
     * Returns the public DCIM path. It also sends a scan broadcast that carries no data and asks
     * MediaScannerConnection to scan that directory with the type "png".
     */
    public String getAndroidDcimPath() {
        // 选择保存的⽂件夹，同时在相册中也会显示
        String dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        // 通知相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        GetActivity().sendBroadcast(intent);
        MediaScannerConnection.scanFile(GetActivity(), new String[] { dcimDir }, new String[] { "png" }, null);
        return dcimDir;
    }

    public void saveImgToGallery(String filePath, String Name) {
        Log.i("Unity","保存图片到相册媒体库");
        Log.i("Unity",filePath);
        Log.i("Unity",Name);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The file URI is built from filePath alone; Name is only logged.
        intent.setData(Uri.fromFile(new java.io.File(filePath)));
        GetActivity().sendBroadcast(intent);
    }
    public void  dispatchCrashCode()
    {
        // Every block stays referenced from the list, so none can be collected. Each block is 8192
        // ints, or 32 KB, so about 32 MB accumulate between memory printouts. The loop has no exit
        // and ends only when an allocation throws.
        List<int[]> list = new ArrayList<int[]>();
        long i = 1;
        Runtime currRuntime = Runtime.getRuntime();
        while(true){
            int[] block = new int[8192];
            list.add(block);
            if(i%1000==0){
                System.out.print("最大内存="+currRuntime.maxMemory()/1024/1024+"M,");
                System.out.print("已分配内存="+currRuntime.totalMemory()/1024/1024+"M,");
                System.out.print("剩余空间内存="+currRuntime.freeMemory()/1024/1024+"M");
                // Heap still obtainable equals max minus total plus free. For example, max 512,
                // total 300 and free 20 give 232 MB.
                System.out.println("最大可用内存="+(currRuntime.maxMemory()-currRuntime.totalMemory()+currRuntime.freeMemory())/1024/1024+"M");
            }
            i++;
        }
    }
    public float GetBatteryPct() {
        Log.i("Unity", "获取电池信息");
        Intent intent= GetBatteryStatusIntent();

        // Both values come from the sticky battery broadcast, e.g. level 45 with scale 100 returns
        // 0.45.
        int level = intent.getIntExtra("level", -1);
        int scale= intent.getIntExtra("scale", -1);

        Log.i("Unity", Integer.toString(level));
        Log.i("Unity", Integer.toString(scale));
        Log.i("Unity", "获取到了电池信息");
        return (float)level/(float)scale;
    }

    public float GetBatteryTemp() {
        Log.i("Unity", "获取电池温度");
        Intent intent= GetBatteryStatusIntent();

        int value = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);

        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes 31.5. Values of zero
        // or below, including the -1 default, are returned unscaled.
        float temp = (float) value;
        if (temp > 0.0f) {
            temp /= 10.0f;
        }

        Log.i("Unity","电池温度:" + temp);
        return temp;
    }

    public boolean IsBatteryCharging()
    {
        Intent intent= GetBatteryStatusIntent();
        int state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts, so a plugged-in device at 100% reports true.
        return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;
    }

    private Intent GetBatteryStatusIntent()
    {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver, registerReceiver only returns the current sticky
        // ACTION_BATTERY_CHANGED intent and registers nothing, so there is nothing to unregister.
        return GetActivity().registerReceiver(null, intentFilter);
    }

    public void SetFullScreenForAndroidP()
    {
        // Greater than O_MR1 means API 28 and above, where layoutInDisplayCutoutMode exists. NEVER
        // keeps the window out of the cutout area.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)
        {
            WindowManager.LayoutParams lp=GetActivity().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            GetActivity().getWindow().setAttributes(lp);
        }
    }

    public String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }
    public String getWIFILocalIpAddress(Context context) {
        //获取wifi服务
        try{
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return int2ip(ipAddress);
        }catch (Exception e) {
            // On any exception, callers receive this message text instead of an address.
            return " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage(); }
    }
    public String getGPRSLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                } }
        } catch (SocketException ex) {
            Log.i("Unity", ex.toString());
        }
        return "127.0.0.1";
    }
    /**
     * True only when a default light sensor exists; any exception counts as no sensor.
     */
    private boolean hasLightSensorManager() {
        try {
            SensorManager sensorManager = (SensorManager) GetActivity().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_LIGHT);
            if (null == sensor) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
    private String readCpuInfo() {
        String result = "";
        try {
            // Runs cat as a child process and joins its lines without separators, then lowercases
            // the result. Any failure leaves the empty string.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            try (BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()))) {
                while ((readLine = responseReader.readLine()) != null) {
                    sb.append(readLine);
                }
            } finally {
                // destroy sits in finally, so the child process is ended even if reading throws.
                process.destroy();
            }
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        }
        return result;
    }

    // 判断cpu架构
    private boolean checkIfIsPhoneCpu() {
        String cmdRet = readCpuInfo();
        // Only "intel" or "amd" in the cpuinfo text counts as non-phone. An empty result from a
        // failed read therefore counts as a phone CPU.
        if (cmdRet.contains("intel") || cmdRet.contains("amd")) {
            return false;
        } else {
            return true;
        }
    }

    // 判断是否为模拟器
    public boolean IsEmulator() {
        // 检测是否有应用能处理拨号Intent
        Intent intent = new Intent();
        // A dial intent for a dummy number; resolveActivity returns null when no installed app
        // handles dialing.
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(Intent.ACTION_DIAL);

        ComponentName componentName = intent.resolveActivity(GetActivity().getPackageManager());
        boolean canResolveIntent = componentName != null;
        // 检测基板型号
        boolean checkProductBoard = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase()
                .contains("vbox") || Build.FINGERPRINT.toLowerCase()
                .contains("test-keys") || Build.MODEL
                .contains("google_sdk") || Build.MODEL
                .contains("Emulator") || Build.MODEL
                .contains("MuMu") || Build.MODEL.contains("virtual") || Build.SERIAL
                .equalsIgnoreCase("android") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER
                .contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE
                .startsWith("generic")) || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager) GetActivity().getSystemService(Activity.TELEPHONY_SERVICE))
                .getNetworkOperatorName().toLowerCase().equals("android");


        // Any single signal marks an emulator: a fingerprint, model, serial, brand or operator
        // match, no dialer, no light sensor, or an x86 vendor string in cpuinfo.
        boolean result = checkProductBoard || !canResolveIntent || !hasLightSensorManager() || !checkIfIsPhoneCpu();

        // Overrides a positive result for HUAWEI devices that have both a dialer and a light
        // sensor. For example, a HUAWEI build with test-keys passes this check and returns false.
        if (result && canResolveIntent && Build.BRAND.equalsIgnoreCase("HUAWEI")
                && hasLightSensorManager()) {
            result = false;
        }

        Log.i("IsEmulator", "IsEmulator: " + result);
        Log.i("IsEmulator", "Build.FINGERPRINT: " + Build.FINGERPRINT);
        Log.i("IsEmulator", "Build.MODEL: " + Build.MODEL);
        Log.i("IsEmulator", "Build.SERIAL: " + Build.SERIAL);
        Log.i("IsEmulator", "Build.MANUFACTURER: " + Build.MANUFACTURER);
        Log.i("IsEmulator", "Build.BRAND: " + Build.BRAND);
        Log.i("IsEmulator", "Build.DEVICE: " + Build.DEVICE);
        Log.i("IsEmulator", "Build.PRODUCT: " + Build.PRODUCT);
        Log.i("IsEmulator", "getNetworkOperatorName: " + ((TelephonyManager) GetActivity().getSystemService(Activity.TELEPHONY_SERVICE))
                .getNetworkOperatorName().toLowerCase());
        // These log lines call hasLightSensorManager and checkIfIsPhoneCpu again, which reruns the
        // sensor lookup and the cpuinfo read.
        Log.i("IsEmulator", "canResolveIntent: " + String.valueOf(canResolveIntent));
        Log.i("IsEmulator", "hasLightSensorManager: " + String.valueOf(hasLightSensorManager()));
        Log.i("IsEmulator", "checkIfIsPhoneCpu: " + String.valueOf(checkIfIsPhoneCpu()));
        return result;

    }
    public void RequestPermission() {
        // Uses request code 1; the answer arrives asynchronously through the activity's
        // permission-result callback.
        GetActivity().requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    public boolean GetIsStoreAllow()
    {
        Log.i("unity", "checkSelfPermission WRITE_EXTERNAL_STORAGE  " + GetActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
        // Only checks the current grant state and never prompts; RequestPermission does the
        // asking.
        return GetActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Logs a fixed call-trace line, then starts the intent for a result; a null intent returns
     * without starting.
     */
    public static void startActivityForResultWithLog(Activity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
