/*
 * Exposes the IGandi device-management calls for a card-reading terminal, mostly by calling hidden
 * methods by reflection on one system manager instance held in clsPOS and objWangPos. Three binder
 * clients for the POS device, the EMV core and the hardware side are built on two background
 * threads started by the constructor, and awaitInit joins those threads before the clients are
 * used off the main thread. Nearly every public method first calls isMethodPermitted against an
 * allow-list that a content provider supplies once per instance. Many methods also read the
 * calling package's install key and require or refuse the FACTORY, ENHANCED or CUSTOMER markers.
 * Private helpers wipe user data, turn a raw BGR frame into a BMP for the boot image, and flash
 * firmware in chunks through the hardware client.
 */
package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;

import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.CHECK_CARD_STATE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.NETWORK_TYPE;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.USB_MODE;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU;
import br.com.alvonia.gandi.enums.WIFI_MODE;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * Package-private, so instances are created only inside this package. Each instance has its own
 * allow-list cache, its own client threads and its own cached device version. Every public method
 * has the same shape: check the gate, then invoke. A refused call throws a plain Exception whose
 * message starts with the method name in brackets, so callers can tell which call was refused.
 */
class GandiImpl2 implements IGandi {

    /**
     * Logging tag for most methods. A few methods log under fixed tags of their own instead.
     */
    private String tag = GandiImpl2.class.getName();

    private Context context;
    /**
     * The reflected manager class. It stays null when the constructor cannot load it, and then
     * every clsPOS.getMethod call in the public methods throws NullPointerException.
     */
    private Class clsPOS;
    /**
     * The single manager instance, made with its no-argument constructor. Every reflective invoke
     * in this class targets this object.
     */
    private Object objWangPos;
    /**
     * Cached device version text, filled lazily by readDeviceVersion. It stays null until a read
     * succeeds, and GetDeviceVersion treats null or empty as a reason to read again.
     */
    private String deviceVersion;
    /**
     * Raw allow-list reply from the provider, a JSON-style array of method names. It is null when
     * the provider call failed or returned no value.
     */
    private String allowedMethodsJson = null;
    /**
     * Set once the provider has been asked. Later loadAllowedMethods calls then reuse
     * allowedMethodsJson and do not call the provider again.
     */
    private boolean allowedMethodsJsonIsLoaded = false;
    /**
     * Upper-cased method names parsed from allowedMethodsJson. It starts as an empty list, and
     * isMethodPermitted treats an empty list as allow-all.
     */
    private List<String> allowedMethods = new ArrayList<>();

    /**
     * The three client fields are volatile because the init threads write them and caller threads
     * read them. The join in awaitInit is what guarantees they are set. The volatile reads make
     * the writes visible to main-thread callers, which skip the join.
     */
    private volatile PosDeviceClient posDeviceClient;
    private volatile EmvCoreManager emvCoreManager;
    private volatile AuthorizedBinderClient authorizedBinderClient;
    /**
     * The init threads are kept so awaitInit can join them. Both stay null when the manager class
     * failed to load, because the start calls come after that load in the constructor.
     */
    private Thread servicesThread;
    private Thread hardwareThread;

    /**
     * Keeps the application context rather than the given one, so this long-lived object does not
     * hold on to a short-lived Activity or Service context.
     */
    GandiImpl2(Context context) {
        this.context = context.getApplicationContext();

        // The allow-list is fetched before anything else. A failure here is only printed:
        // allowedMethods stays empty and the loaded flag stays unset, so the next permission check
        // asks the provider again.
        try {
            loadAllowedMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the manager class is missing, the exception skips both start calls. awaitInit then
        // has no thread to join and all three client fields stay null.
        try {
            clsPOS = Class.forName("android.os.WangPosManager");
            objWangPos = clsPOS.newInstance();
            // Both start calls return at once. The clients are built in the background and are not
            // ready when the constructor returns.
            startServices();
            startHardwareService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the POS device client and the EMV core manager on a worker thread. Both constructors
     * run under the instance lock, which startHardwareService also takes, so the three clients are
     * constructed one after another and never at the same time.
     */
    private void startServices() {
        servicesThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (GandiImpl2.this){
                    posDeviceClient = new PosDeviceClient(context);
                    emvCoreManager = new EmvCoreManager(context);
                }
            }
        });
        servicesThread.start();
    }

    /**
     * Builds the hardware binder client on its own thread, under the same instance lock as
     * startServices. The order between the two threads is not fixed; whichever takes the lock
     * first builds first.
     */
    private void startHardwareService() {
        hardwareThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (GandiImpl2.this){
                    authorizedBinderClient = new AuthorizedBinderClient(context);
                }
            }
        });
        hardwareThread.start();
    }

    /**
     * Waits until startServices and startHardwareService have built their clients. The main
     * thread, which delivers the service connections they wait for, does not wait, so there a
     * client may still be null.
     */
    private void awaitInit() {
        // Callers on the main thread skip the join, because blocking there would stall the
        // callbacks the client constructors wait for. Callers on any other thread block until both
        // threads have finished.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                if (servicesThread != null) servicesThread.join();
                if (hardwareThread != null) hardwareThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it. The method then returns at
                // once, and the clients may still be null.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Asks the hardware client for the version text, using a 256-byte buffer and a one-element
     * array that receives the count of valid bytes. Only status 0 updates the cache. For example,
     * a 12-byte reply becomes a 12-character string in the platform charset. Any failure is
     * printed and the old value is kept.
     */
    private void readDeviceVersion() {
        try {
            byte[] ret = new byte[256];
            int[] retLen = new int[1];
            awaitInit();
            int status = authorizedBinderClient.transceive(ret, retLen);
            if (status == 0) {
                deviceVersion = new String(Arrays.copyOf(ret, retLen[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the calling package from Binder.getCallingUid, which outside an incoming binder call
     * is this process's own uid. It then calls the hidden PackageManager method getInstallKey by
     * reflection. Any reflection or lookup failure returns an empty string, which contains none of
     * the build markers.
     */
    private String readInstallKey() {
        try {
            String key = "";
            PackageManager packageManager = context.getPackageManager();
            String packageName = packageManager.getNameForUid(Binder.getCallingUid());
            Method methodGetInstalledApplications = packageManager.getClass().getMethod("getInstallKey", String.class);
            key = (String) methodGetInstalledApplications.invoke(packageManager, packageName);
            return key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each of the three build checks reads the key again on every call and does a case-insensitive
     * substring test. One key can pass more than one check; a key containing both FACTORY and
     * ENHANCED passes both.
     */
    private boolean isFactoryBuild() {
        String key = readInstallKey();
        return (key.toUpperCase()).contains("FACTORY");
    }

    private boolean isEnhancedBuild() {
        String key = readInstallKey();
        return (key.toUpperCase()).contains("ENHANCED");
    }

    private boolean isCustomerBuild() {
        String key = readInstallKey();
        return (key.toUpperCase()).contains("CUSTOMER");
    }

    /**
     * Best-effort delete. The result of File.delete is ignored, so a file that cannot be removed
     * stays without any sign.
     */
    private static void deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Converts a fixed 720x1280 raw frame into a BMP file. The input must be exactly 720*1280*3 =
     * 2,764,800 bytes, three bytes per pixel. Returns false on a size mismatch, a short read or a
     * write error; an exception from building the bitmap itself is not caught here.
     */
    private static boolean convertRawFile(String inputFile, String outputFile) {
        final int width = 720;
        final int height = 1280;

        // Read raw file data
        byte[] rgbData = readRawFile(inputFile, width, height);
        if (rgbData == null) {
            System.err.println("Failed to read the raw file.");
            return false;
        }

        // Convert raw data to Bitmap
        Bitmap bitmap = rawToBitmap(rgbData, width, height);

        // Save Bitmap to BMP file
        try {
            saveBitmapAsBmp(bitmap, outputFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private static byte[] readRawFile(String filePath, int width, int height) {
        File file = new File(filePath);
        long fileSize = file.length();
        // The expected size is computed in int and fits: 720*1280*3 = 2,764,800. A file that does
        // not exist has length 0 and is rejected by the check below.
        long expectedSize = width * height * 3;

        if (fileSize != expectedSize) {
            System.err.println("File size does not match expected size.");
            return null;
        }

        byte[] rgbData = new byte[(int) fileSize];
        try (FileInputStream fis = new FileInputStream(file)) {
            // One read call must return the whole file. A shorter read counts as failure; the code
            // does not loop to read the rest.
            if (fis.read(rgbData) != fileSize) {
                System.err.println("Failed to read the entire file.");
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return rgbData;
    }

    /**
     * Each pixel is three bytes in blue, green, red order with no row padding, and alpha is forced
     * to 255. For example, the bytes 0x10, 0x20, 0x30 give the colour 0xFF302010. setPixel runs
     * once per pixel, 921,600 times for a full frame.
     */
    private static Bitmap rawToBitmap(byte[] rgbData, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int b = rgbData[index++] & 0xFF;
                int g = rgbData[index++] & 0xFF;
                int r = rgbData[index++] & 0xFF;
                int color = (255 << 24) | (r << 16) | (g << 8) | b;
                bitmap.setPixel(x, y, color);
            }
        }

        return bitmap;
    }

    /**
     * Writes an uncompressed 24-bit BMP: a 14-byte file header, a 40-byte info header (hence the
     * offset 54), then pixel rows bottom-up, each row padded with 0xFF bytes to a multiple of
     * four. Returns false only for a null bitmap or filename; write errors propagate as
     * IOException. The whole file is built in one ByteBuffer of exactly bfSize bytes before
     * anything is written.
     */
    public static boolean saveBitmapAsBmp(Bitmap bitmap, String filename) throws IOException {
        long start = System.currentTimeMillis();

        if (bitmap == null) {
            return false;
        }
        if (filename == null) {
            return false;
        }
        byte[] padding = null;
        boolean needPadding = false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int biWidth = width;
        int biHeight = height;
        int biBitCount = 24;

        // 行数对齐
        if ((biWidth * biBitCount / 8) % 4 > 0) {
            // For example, width 5 gives 15 bytes per row and 15 % 4 = 3, so one padding byte is
            // added. Width 3 gives 9 bytes and 9 % 4 = 1, so three padding bytes are added. The
            // 720-pixel frame gives 2160 bytes, already a multiple of four, so it has no padding.
            int paddingCount = 4 - (biWidth * biBitCount / 8) % 4;
            needPadding = true;
            padding = new byte[paddingCount];
            for (int i = 0; i < paddingCount; i++) {
                padding[i] = (byte) 0xff;
            }
        }

        // For example, width 5 and height 2 give (15 + 1) * 2 = 32 image bytes, and with the
        // 54-byte headers a file size of 86.
        int biSizeImage = (biWidth * biBitCount / 8 + (needPadding ? padding.length : 0)) * biHeight;
        int bfSize = biSizeImage + 54;

        int[] mPixels = new int[biWidth * biHeight];
        int pos = 0;
        bitmap.getPixels(mPixels, 0, width, 0, 0, width, height);
        ByteBuffer bb = ByteBuffer.allocate(bfSize);
        // Writes the 'BM' signature, the file size, two reserved zero shorts, then the pixel-data
        // offset. All multi-byte values are little-endian through intToBytes and shortToBytes.
        bb.put((byte) 0x42);
        bb.put((byte) 0x4d);
        bb.put(intToBytes(bfSize));
        bb.put(shortToBytes((short) 0));
        bb.put(shortToBytes((short) 0));
        bb.put(intToBytes(54));

        // BMP_FILE_HEADER->biSize
        bb.put(intToBytes(40));

        // BMP_FILE_HEADER->biWidth
        if (needPadding && padding.length == 3)
            bb.put(intToBytes(biWidth + 1));
        else
            bb.put(intToBytes(biWidth));

        // BMP_FILE_HEADER->biHeight
        bb.put(intToBytes(biHeight));

        // BMP_FILE_HEADER->biPlanes
        bb.put(shortToBytes((short) 1));

        // BMP_FILE_HEADER->biBitCount
        bb.put(shortToBytes((short) biBitCount));

        // BMP_FILE_HEADER->biCompression
        bb.put(intToBytes(0));

        // BMP_FILE_HEADER->biSizeImage
        bb.put(intToBytes(biSizeImage));

        // BMP_FILE_HEADER->biXPelsPerMeter
        bb.put(intToBytes(0));

        // BMP_FILE_HEADER->biYPelsPerMeter
        bb.put(intToBytes(0));

        // BMP_FILE_HEADER->biClrUsed
        bb.put(intToBytes(0));

        // BMP_FILE_HEADER->biClrImportant
        bb.put(intToBytes(0));

        // Starts at the first pixel of the last bitmap row, because a positive biHeight tells
        // readers that rows are stored bottom to top.
        pos = (biHeight - 1) * width;

        // 图片初始为颠倒，需自内存向下写入，镜像翻转回出错误图片
        while (biHeight > 0) {
            for (int i = pos; i < pos + biWidth; i++) {
                // Each int pixel is ARGB. The low byte (blue) is written first, then green, then
                // red, and alpha is dropped.
                bb.put((byte) (mPixels[i] & 0xFF));
                bb.put((byte) ((mPixels[i] & 0xFF00) >> 8));
                bb.put((byte) ((mPixels[i] & 0xFF0000) >> 16));
            }
            // Steps back one source row after each output row. biHeight serves as the row counter
            // from here on, so its header value has already been written and it is not read again.
            pos = pos - width;
            if (needPadding) {
                bb.put(padding);
            }
            biHeight--;
        }

        // try-with-resources closes the stream even if the write throws.
        try (FileOutputStream fos = new FileOutputStream(filename)) {
            fos.write(bb.array());
        }

        long elapsedTime = System.currentTimeMillis() - start;
        Log.v("AndroidBmpUtil", elapsedTime + " ms");

        return true;
    }

    /**
     * Little-endian: 54 becomes 0x36, 0, 0, 0. The top byte is correct because the byte cast keeps
     * only the low eight bits left by the sign-extending shift.
     */
    private static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];

        bytes[0] = (byte) (value & 0x000000FF);
        bytes[1] = (byte) ((value & 0x0000FF00) >> 8);
        bytes[2] = (byte) ((value & 0x00FF0000) >> 16);
        bytes[3] = (byte) ((value & 0xFF000000) >> 24);

        return bytes;
    }

    /**
     * Little-endian in two bytes: 24 becomes 0x18, 0x00.
     */
    private static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];

        bytes[0] = (byte) (value & 0x00FF);
        bytes[1] = (byte) ((value & 0xFF00) >> 8);

        return bytes;
    }

    /**
     * Each entry is compiled as a case-insensitive regular expression and searched for anywhere in
     * the word, so the pattern 'example' matches 'com.example.app'. An empty pattern list never
     * matches. An invalid pattern throws PatternSyntaxException out to the caller.
     */
    private boolean matchesAnyPattern(List<String> patterns, String word) {
        for (String pattern : patterns) {
            Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher matcher = compiledPattern.matcher(word);
            if (matcher.find()) return true;
        }
        return false;
    }

    /**
     * Clears user data for every installed package except this one. A non-system package is always
     * cleared. A system package is cleared only when its name matches one of the patterns passed
     * in. Each clear goes through clearApp and its allow-list check; a failure for one package is
     * printed and the loop goes on to the next.
     */
    private void clearInstalledApps(String... exception) {
        Log.d(tag, "[START] clearInstalledApps");
        String currentPackage = context.getApplicationInfo().packageName;
        Log.d(tag, "currentPackage: " + currentPackage);

        // Called with no arguments, the list is empty, so no system package is cleared.
        List<String> arExceptions = Arrays.asList(exception);

        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo pkgInfo = installedPackages.get(i);

            // System apps are only cleared when they match one of the given patterns
            if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !matchesAnyPattern(arExceptions, pkgInfo.packageName)
                    || pkgInfo.packageName.equals(currentPackage)) {
                Log.d(tag, "skip clear: " + pkgInfo.packageName);
            } else {
                try {
                    Log.d(tag, "clearing: " + pkgInfo.packageName);
                    clearApp(pkgInfo.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(tag, "[END] clearInstalledApps");
    }

    private void resetWallpaper() {
        Log.d(tag, "[START] resetWallpaper");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            // From API 28 the wallpaper is cleared back to the system default. Older releases
            // instead set a wallpaper bundled in this library's raw resources. Failures are logged
            // and the reset is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) wallpaperManager.clearWallpaper();
            else wallpaperManager.setResource(R.raw.default_wallpaper_w);
        } catch (Exception e) {
            Log.d(tag, "[ERROR] resetWallpaper");
            e.printStackTrace();
        }
        Log.d(tag, "[END] resetWallpaper");
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete fails on a
     * non-empty directory. Unreadable directories are not descended into. If listFiles returns
     * null, the outer catch prints the error and that directory is left as it is.
     */
    private void deleteRecursively(File f) {
        try {
            if (f.isDirectory() && f.canRead()) {
                File[] pp = f.listFiles();
                for (File fe : pp) {
                    deleteRecursively(fe);
                }
            }

            try {
                f.delete();
            } catch (Exception ex) {
                Log.i(tag, "DeleteFilesRecursive file ignored:" + f.getName());
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes everything that deleteRecursively can reach under the primary external storage root.
     */
    private void wipeSdCard() {
        Log.d(tag, "[START] wipeSDCard");
        String pathSdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        File fileSDCard = new File(pathSdcard);
        deleteRecursively(fileSDCard);
        Log.d(tag, "[END] wipeSDCard");
    }

    /**
     * Walks the media index for external images. Each file is deleted by its DATA path, and a scan
     * request is broadcast for that path so the index can drop the entry. Any failure, including a
     * null cursor, ends the walk. The cursor is always closed.
     */
    private void deleteAllImages() {
        Log.d(tag, "[START] deleteAllImages");
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            while (cursor.moveToNext()) {
                String imagePath = cursor.getString(dataColumnIndex);
                File imageFile = new File(imagePath);
                Log.d(tag, "delete image: " + imagePath);
                imageFile.delete();
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
            }
        } catch (Exception e) {
            Log.d(tag, "[ERROR] deleteAllImages");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(tag, "[END] deleteAllImages");
    }

    /**
     * Removes every bonded Bluetooth device through the hidden removeBond method, found by
     * reflection. A failure for one device is logged and the remaining devices are still tried.
     */
    private void unpairAllBluetoothDevices() {
        Log.d(tag, "[START] unpairAllBluetoothDevices");
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                Log.d(tag, "unpair Bluetooth device: " + device.getName());
                try {
                    Method mRemoveBond = BluetoothDevice.class.getMethod("removeBond");
                    mRemoveBond.invoke(device);
                } catch (Exception e) {
                    Log.d(tag, "[ERROR] unpairAllBluetoothDevices: " + device.getName());
                    e.printStackTrace();
                }
            }
        }
        Log.d(tag, "[END] unpairAllBluetoothDevices");
    }

    /**
     * Fetches the allow-list string from the content provider once per instance but parses it
     * again on every call. Parsing drops the first and last characters, removes quotes,
     * upper-cases and splits on commas. For example, ["VersionGet","ApnSet"] becomes VERSIONGET
     * and APNSET. Only IllegalArgumentException is caught here; any other failure, such as a null
     * Bundle, escapes before the loaded flag is set.
     */
    private List<String> loadAllowedMethods() {

        Log.i(tag, "[ListMethodsAllowed]");

        /*GANDI Start fetches Allowed Methods from content only once*/
        if (!allowedMethodsJsonIsLoaded) {
            try {
                Log.i(tag, "ListMethodsAllowedFast");
                Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                Bundle result = context.getContentResolver().call(uri, "ListMethodsAllowed", "", null);
                allowedMethodsJson = result.getString("return");
            } catch (IllegalArgumentException e) {
                Log.e(tag, e.getMessage());
            }
            // Set even after an IllegalArgumentException. An unknown provider is therefore not
            // asked again, and the list stays empty, which means allow-all.
            allowedMethodsJsonIsLoaded = true;
            Log.i(tag, "[ListMethodsAllowed] loaded");
        }
        if (allowedMethodsJson != null) {
            // The fixed-size list replaces the previous one on each call. An empty array '[]'
            // parses to a list holding one empty string. That list is not empty, so
            // isMethodPermitted then refuses every named method.
            allowedMethods = Arrays.asList(allowedMethodsJson
                    .substring(1, allowedMethodsJson.length() - 1)
                    .replaceAll("\"", "")
                    .toUpperCase()
                    .split(",")
            );
        }
        return allowedMethods;
    }

    /**
     * Uses the same inverted gate as the public methods: the manager call runs only when
     * setDefaultLauncher is allowed, and otherwise the method throws.
     */
    private void assignDefaultLauncher(String packageName, String activityName) throws Exception {
        if (!isMethodPermitted("setDefaultLauncher")) {
            clsPOS.getMethod("setDefaultLauncher", new Class[]{String.class, String.class}).invoke(objWangPos, packageName, activityName);
        } else {
            throw new Exception("[setDefaultLauncher] App not permitted to use this method");
        }
    }


    /**
     * Lists every activity that can act as a home screen, whether or not it is the default.
     */
    private List<ResolveInfo> queryHomeActivities(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return pm.queryIntentActivities(intent, 0);
    }

    /**
     * Returns the package that would handle the home intent right now, or null when nothing
     * resolves.
     */
    private String getDefaultHomePackage(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            return resolveInfo.activityInfo.packageName;
        }
        return null;
    }

    // Returns true when the calling app is NOT allowed to use the given method
    private boolean isMethodPermitted(String method) {

        // Reloads the list through loadAllowedMethods on each call; only the parse repeats, not
        // the provider call. An empty list or an ALLOWALL entry lets every method through. Names
        // are compared in upper case, so 'clearApp' and 'ClearApp' share the entry CLEARAPP.
        Log.i(tag, "CheckMethodPermission size: " + allowedMethods.size());
        if (loadAllowedMethods().isEmpty() || allowedMethods.contains("ALLOWALL")) {
            return false;
        } else {
            return !allowedMethods.contains(method.toUpperCase());
        }
    }

    /**
     * Returns a version string fixed in this class. It reads no device state.
     */
    @Override
    public String VersionGet() throws Exception {
        String str = "2.0.7-25792ad";
        if (!isMethodPermitted("VersionGet")) {
            return str;
        } else {
            throw new Exception("[VersionGet] App not permitted to use this method");
        }
    }

    /**
     * The manager's key-control setters take the opposite sense, so the flag is inverted before
     * each call. DISABLE_ALL sets back and home directly and leaves menu to the shared invoke
     * below, so all three keys end in the same state.
     */
    @Override
    public void NavigationButtonEnable(NAVIGATION_BUTTON navigationButton, boolean flag) throws Exception {
        if (!isMethodPermitted("NavigationButtonEnable")) {
            Method method = null;
            switch (navigationButton) {
                case BACK_BUTTON:
                    method = clsPOS.getMethod("setPropForControlBackKey", new Class[]{boolean.class});
                    break;
                case HOME_BUTTON:
                    method = clsPOS.getMethod("setPropForControlHomeKey", new Class[]{boolean.class});
                    break;
                case MENU_BUTTON:
                    method = clsPOS.getMethod("setPropForControlMenuKey", new Class[]{boolean.class});
                    break;
                case DISABLE_ALL:
                    clsPOS.getMethod("setPropForControlBackKey", new Class[]{boolean.class}).invoke(objWangPos, !flag);
                    clsPOS.getMethod("setPropForControlHomeKey", new Class[]{boolean.class}).invoke(objWangPos, !flag);
                    method = clsPOS.getMethod("setPropForControlMenuKey", new Class[]{boolean.class});
                    break;
            }
            method.invoke(objWangPos, !flag);
        } else {
            throw new Exception("[NavigationButtonEnable] App not permitted to use this method");
        }
    }

    /**
     * Returns the manager's list through an unchecked cast to ContentValues. The element type is
     * not checked here.
     */
    @Override
    public List<ContentValues> ApnListGet() throws Exception {
        if (!isMethodPermitted("ApnListGet")) {
            return (List<ContentValues>) clsPOS.getMethod("getApnList", null).invoke(objWangPos);
        } else {
            throw new Exception("[ApnListGet] App not permitted to use this method");
        }
    }

    /**
     * Restores the manager's APN settings. ClearUserData depends on this method and stops if its
     * allow-list entry is refused.
     */
    @Override
    public void ApnRestore() throws Exception {
        if (!isMethodPermitted("ApnRestore")) {
            clsPOS.getMethod("restoreApn", null).invoke(objWangPos);
        } else {
            throw new Exception("[ApnRestore] App not permitted to use this method");
        }
    }

    /**
     * Switches to the APN whose id is given. ApnUpdate also calls this after a successful update.
     */
    @Override
    public void ApnSwitch(String id) throws Exception {
        if (!isMethodPermitted("ApnSwitch")) {
            clsPOS.getMethod("switchApn", new Class[]{String.class}).invoke(objWangPos, id);
        } else {
            throw new Exception("[ApnSwitch] App not permitted to use this method");
        }
    }

    /**
     * The caller's values are loaded into an ApnConfig and exported again with toContentValues
     * before they reach the manager. Only what that conversion keeps is sent.
     */
    @Override
    public void ApnSet(ContentValues apn) throws Exception {
        if (!isMethodPermitted("ApnSet")) {
            Method method = clsPOS.getMethod("setCustomerApn", new Class[]{ContentValues.class});
            ApnConfig apnConfig = new ApnConfig();
            apnConfig.loadFrom(apn);
            method.invoke(objWangPos, apnConfig.toContentValues());
        } else {
            throw new Exception("[ApnSet] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void ScreenBrightnessSet(int brightness) {
        if (!isMethodPermitted("ScreenBrightnessSet")) {
            Log.i(tag, "ScreenBrightnessSet " + brightness);
            if (brightness > 255 || brightness < 10) {
                throw new Exception("[ScreenBrightnessSet] Screen brightness value must be greater than or equal to 10 and less than or equal to 255");
            }
            try {
                clsPOS.getMethod("setBrightness", new Class[]{int.class}).invoke(objWangPos, brightness);
            } catch (Exception e) {
                Log.e(tag, "ScreenBrightnessSet  error:" + e.getMessage());
                throw new Exception("[ScreenBrightnessSet]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[ScreenBrightnessSet] App not permitted to use this method");
        }
    }

    /**
     * Rejects zero and negative values. Any positive value goes to the manager unchanged, in
     * whatever unit the manager uses.
     */
    @Override
    @SneakyThrows
    public void ScreenTimeOutSet(int timeout) {
        if (!isMethodPermitted("ScreenTimeOutSet")) {
            Log.i(tag, "ScreenTimeOutSet " + timeout);
            if (timeout <= 0) {
                throw new Exception("[ScreenTimeOutSet] Screen timeout value must be greater than 0");
            }
            try {
                clsPOS.getMethod("setScreenTimeOut", new Class[]{int.class}).invoke(objWangPos, timeout);
            } catch (Exception e) {
                Log.e(tag, "ScreenTimeOutSet  error:" + e.getMessage());
                throw new Exception("[ScreenTimeOutSet]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[ScreenTimeOutSet] App not permitted to use this method");
        }
    }

    /**
     * Passes the location flag straight to the manager. Nothing is checked here except the
     * allow-list.
     */
    @Override
    public void LocationEnable(boolean isEnable) throws Exception {
        if (!isMethodPermitted("LocationEnable")) {
            clsPOS.getMethod("setLocationEnabled", new Class[]{boolean.class}).invoke(objWangPos, isEnable);
        } else {
            throw new Exception("[LocationEnable] App not permitted to use this method");
        }
    }

    /**
     * The manager mode is 0 for a shown status bar and 1 for a hidden one.
     */
    @Override
    public void StatusBarEnable(boolean isEnable) throws Exception {
        if (!isMethodPermitted("StatusBarEnable")) {
            int mode = 0;
            if (!isEnable) {
                mode = 1;
            }
            clsPOS.getMethod("setStatusbarMode", new Class[]{int.class}).invoke(objWangPos, mode);
        } else {
            throw new Exception("[StatusBarEnable] App not permitted to use this method");
        }
    }

    /**
     * Requires an install key marked FACTORY or ENHANCED. On the one model checked by name, the
     * raw frame at rawPath is converted to a BMP at a fixed external-storage path. That BMP is
     * handed to the manager up to ten times until it returns true, and it is deleted either way.
     * Other models pass rawPath straight through and ignore the result.
     */
    @Override
    @SneakyThrows
    public void BootFirstAnimation(String rawPath) {
        if (!isMethodPermitted("BootFirstAnimation")) {
            Log.i("GANDI", "BootFirstAnimation " + rawPath);
            boolean signatureIsFactoryOrEnhanced = false;

            //get app signature
            if (isFactoryBuild() || isEnhancedBuild()) {
                signatureIsFactoryOrEnhanced = true;
            }
            if (!signatureIsFactoryOrEnhanced) {
                throw new Exception("Application signature is not factory or enhanced.");
            }

            String bmpPath = "/sdcard/splashXYZ.bmp";
            if (Build.MODEL.equals("GPOS780")) {
                // Removes any earlier BMP first, so a failed conversion cannot leave a stale image
                // for the manager to pick up.
                deleteFile(bmpPath);
                boolean result = convertRawFile(rawPath, bmpPath);
                if (result) {
                    Method method = clsPOS.getMethod("setBootFirstAnimation", new Class[]{String.class});
                    boolean ret = false;
                    // Worst case is ten refusals with a 100 ms sleep after each, about one second
                    // of waiting, followed by the exception below.
                    for (int i = 1; i <= 10; i++) {
                        ret = (boolean) method.invoke(objWangPos, bmpPath);
                        if (ret) {
                            Log.i("GANDI", "BootFirstAnimation ok");
                            break;
                        } else {
                            Log.i("GANDI", "BootFirstAnimation attemp" + i);
                            Thread.sleep(100);
                        }
                    }

                    // The temporary BMP is removed whether or not the manager accepted it.
                    deleteFile(bmpPath);
                    if (!ret) {
                        throw new Exception("BootFirstAnimation error!");
                    }
                } else {
                    throw new Exception("BootFirstAnimation error!");
                }
            } else {
                clsPOS.getMethod("setBootFirstAnimation", new Class[]{String.class}).invoke(objWangPos, rawPath);
            }
        } else {
            throw new Exception("[BootFirstAnimation] App not permitted to use this method");
        }
    }

    /**
     * Uses the same FACTORY or ENHANCED key check as BootFirstAnimation. The file path goes to the
     * manager unchanged and the manager's result is not read.
     */
    @Override
    public void BootAnimationSet(String bootAnimationFile) throws Exception {
        if (!isMethodPermitted("BootAnimationSet")) {
            boolean signatureIsFactoryOrEnhanced = false;

            //get app signature
            if (isFactoryBuild() || isEnhancedBuild()) {
                signatureIsFactoryOrEnhanced = true;
            }

            if (signatureIsFactoryOrEnhanced) {
                clsPOS.getMethod("setBootAnimation", new Class[]{String.class}).invoke(objWangPos, bootAnimationFile);
            } else {
                throw new Exception("Application signature is not factory or enhanced.");
            }
        } else {
            throw new Exception("[BootAnimationSet] App not permitted to use this method");
        }
    }

    /**
     * Both enums are reduced to their int values for the manager. DoubleTapButtonActionSet and
     * LongTapButtonActionSet differ only in which manager method they call.
     */
    @Override
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON buttonRes, BUTTON_ACTION actionRes) throws Exception {
        if (!isMethodPermitted("DoubleTapButtonActionSet")) {
            int button = buttonRes.getValue();
            int action = actionRes.getValue();
            clsPOS.getMethod("setDoubleTapButtonBehavior", new Class[]{int.class, int.class}).invoke(objWangPos, button, action);
        } else {
            throw new Exception("[DoubleTapButtonActionSet] App not permitted to use this method");
        }
    }

    @Override
    public void LongTapButtonActionSet(NAVIGATION_BUTTON buttonRes, BUTTON_ACTION actionRes) throws Exception {
        if (!isMethodPermitted("LongTapButtonActionSet")) {
            int button = buttonRes.getValue();
            int action = actionRes.getValue();
            clsPOS.getMethod("setLongTapButtonBehavior", new Class[]{int.class, int.class}).invoke(objWangPos, button, action);
        } else {
            throw new Exception("[LongTapButtonActionSet] App not permitted to use this method");
        }
    }

    /**
     * Mode 0 shows the file manager and mode 1 hides it.
     */
    @Override
    public void FileManagerEnable(boolean enabled) throws Exception {
        if (!isMethodPermitted("FileManagerEnable")) {
            int mode = 0;
            if (!enabled) {
                mode = 1;
            }
            clsPOS.getMethod("setFileManagerMode", new Class[]{int.class}).invoke(objWangPos, mode);
        } else {
            throw new Exception("[FileManagerEnable] App not permitted to use this method");
        }
    }

    /**
     * Requires a FACTORY or ENHANCED key. Most menus map to a string name for
     * setSystemConfigurationMenus, with BLUETOOTH sent as BT. Airplane, location and their
     * combination instead go to setSystemComponentsVisibility with the enum's int value.
     * BATTERY_SAVER and MEDIA_VOLUME_BAR always throw.
     */
    @Override
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU systemConfigurationMenu, boolean visible) throws Exception {
        if (!isMethodPermitted("SystemConfigurationMenuVisibilitySet")) {

            boolean signatureIsFactoryOrEnhanced = false;

            //get app signature
            if (isFactoryBuild() || isEnhancedBuild()) {
                signatureIsFactoryOrEnhanced = true;
            }

            if (signatureIsFactoryOrEnhanced) {
                switch (systemConfigurationMenu) {
                    case WIFI:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "WIFI", visible);
                        break;
                    case SETTINGS:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "SETTINGS", visible);
                        break;
                    case BATTERY_SAVER:
                        throw new Exception("[BATTERY_SAVER] Option not available");
                    case MOBILE_DATA:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "MOBILE_DATA", visible);
                        break;
                    case HOTSPOT:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "HOTSPOT", visible);
                        break;
                    case BLUETOOTH:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "BT", visible);
                        break;
                    case CAST:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "CAST", visible);
                        break;
                    case FLASHLIGHT:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "FLASHLIGHT", visible);
                        break;
                    case NIGHT_LIGHT:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "NIGHT_LIGHT", visible);
                        break;
                    case DO_NOT_DISTURB:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "DO_NOT_DISTURB", visible);
                        break;
                    case DATA_SAVER:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "DATA_SAVER", visible);
                        break;
                    case MENU_EDITOR:
                        clsPOS.getMethod("setSystemConfigurationMenus", new Class[]{String.class, boolean.class}).invoke(objWangPos, "MENU_EDITOR", visible);
                        break;
                    case AIRPLANE:
                    case LOCATION:
                    case LOCATION_AND_AIRPLANE:
                        clsPOS.getMethod("setSystemComponentsVisibility", new Class[]{int.class, boolean.class}).invoke(objWangPos, systemConfigurationMenu.getValue(), visible);
                        break;
                    case MEDIA_VOLUME_BAR:
                        throw new Exception("[MEDIA_VOLUME_BAR] Option not available");
                }
            } else {
                throw new Exception("Application signature is not factory or enhanced.");
            }
        } else {
            throw new Exception("[SystemConfigurationMenuVisibilitySet] App not permitted to use this method");
        }
    }

    /**
     * Passes the mobile-data flag straight to the manager. IsMobileDataEnabled reads it back.
     */
    @Override
    public void MobileDataEnabled(boolean enabled) throws Exception {
        if (!isMethodPermitted("MobileDataEnabled")) {
            clsPOS.getMethod("setMobileDataEnabled", new Class[]{boolean.class}).invoke(objWangPos, enabled);
        } else {
            throw new Exception("[MobileDataEnabled] App not permitted to use this method");
        }
    }

    /**
     * clearApp and ClearApp do the same thing and share one allow-list entry, because names are
     * compared in upper case.
     */
    @Override
    public void clearApp(String packageName) throws Exception {
        if (!isMethodPermitted("clearApp")) {
            clsPOS.getMethod("clearAppUserData", new Class[]{String.class}).invoke(objWangPos, packageName);
        } else {
            throw new Exception("[clearApp] App not permitted to use this method");
        }
    }

    @Override
    public void ClearApp(String packageName) throws Exception {
        if (!isMethodPermitted("clearApp")) {
            clsPOS.getMethod("clearAppUserData", new Class[]{String.class}).invoke(objWangPos, packageName);
        } else {
            throw new Exception("[clearApp] App not permitted to use this method");
        }
    }

    /**
     * Runs the wipe steps in a fixed order: images, external storage, wallpaper, saved Wi-Fi
     * networks, Bluetooth bonds, APNs, then installed apps with the given patterns. ForgetAllWiFi
     * and ApnRestore check their own allow-list entries and throw when refused, which stops the
     * sequence before the later steps. The other helpers catch and log their own failures.
     */
    @Override
    @SneakyThrows
    public void ClearUserData(String... exception) {
        if (!isMethodPermitted("ClearUserData")) {
            Log.d(tag, "[START] ClearUserData");
            // Images go first, while the media index still lists them, so each deleted file gets a
            // scan broadcast. The storage wipe after that removes the rest without any broadcasts.
            deleteAllImages();
            wipeSdCard();
            resetWallpaper();
            ForgetAllWiFi();
            unpairAllBluetoothDevices();
            ApnRestore();
            clearInstalledApps(exception);
            Log.d(tag, "[END] ClearUserData");
        } else {
            throw new Exception("[ClearUserData] App not permitted to use this method");
        }
    }

    /**
     * The password goes to the manager as given. No length or null check happens here.
     */
    @Override
    public void PasswordSet(String password) throws Exception {
        if (!isMethodPermitted("PasswordSet")) {
            clsPOS.getMethod("setSettingsPassword", new Class[]{String.class}).invoke(objWangPos, password);
        } else {
            throw new Exception("[PasswordSet] App not permitted to use this method");
        }
    }

    @Override
    public void DaydreamEnable(boolean enabled) throws Exception {
        if (!isMethodPermitted("DaydreamEnable")) {
            clsPOS.getMethod("setDreamsEnabled", new Class[]{boolean.class}).invoke(objWangPos, enabled);
        } else {
            throw new Exception("[DaydreamEnable] App not permitted to use this method");
        }
    }

    /**
     * The daydream name goes to the manager unchanged. DaydreamEnable and DaydreamModeSet control
     * whether and when it runs.
     */
    @Override
    public void DaydreamActiveSet(String daydreamName) throws Exception {
        if (!isMethodPermitted("DaydreamActiveSet")) {
            clsPOS.getMethod("setActiveDream", new Class[]{String.class}).invoke(objWangPos, daydreamName);
        } else {
            throw new Exception("[DaydreamActiveSet] App not permitted to use this method");
        }
    }

    /**
     * The enum's int value tells the manager when the daydream starts.
     */
    @Override
    public void DaydreamModeSet(DAYDREAM_MODE photoFrameMode) throws Exception {
        if (!isMethodPermitted("DaydreamModeSet")) {
            clsPOS.getMethod("setWhenToDaydream", new Class[]{int.class}).invoke(objWangPos, photoFrameMode.getValue());
        } else {
            throw new Exception("[DaydreamModeSet] App not permitted to use this method");
        }
    }

    /**
     * The engine name goes to the manager unchanged.
     */
    @Override
    public void PreferredTTSEngineSet(String engineName) throws Exception {
        if (!isMethodPermitted("PreferredTTSEngineSet")) {
            clsPOS.getMethod("setPreferredTTSEngine", new Class[]{String.class}).invoke(objWangPos, engineName);
        } else {
            throw new Exception("[PreferredTTSEngineSet] App not permitted to use this method");
        }
    }

    /**
     * Prefers the manager's getDeviceSN. Only a missing manager method falls back to the platform
     * serial: Build.getSerial from API 26, Build.SERIAL before that. A failure inside the manager
     * call is rethrown unchanged.
     */
    @Override
    @SneakyThrows
    public String GetDeviceSerialNumber() {
        if (!isMethodPermitted("GetDeviceSerialNumber")) {
            try {
                return (String) clsPOS.getMethod("getDeviceSN", null).invoke(objWangPos);
            } catch (NoSuchMethodException e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return Build.getSerial();
                } else {
                    return Build.SERIAL;
                }
            } catch (Exception ex) {
                throw ex;
            }
        } else {
            throw new Exception("[GetDeviceSerialNumber] App not permitted to use this method");
        }
    }

    /**
     * Not gated by the allow-list; only an install key containing CUSTOMER is refused. The JSON
     * goes to the provider's SetJson call, and the reply is read but discarded. allowedMethodsJson
     * is not touched, so the list this instance already loaded stays as it was.
     */
    @Override
    @SneakyThrows
    public void SetJson(String jsonString) {

        Log.i(tag, "[SetJson]");

        boolean signatureIsCustomer = false;

        //get app signature
        if (isCustomerBuild()) {
            signatureIsCustomer = true;
        }

        if (!signatureIsCustomer) {
            try {
                Log.i(tag, "SetJson");
                Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                Bundle result = context.getContentResolver().call(uri, "SetJson", jsonString, null);
                result.getString("return");
            } catch (IllegalArgumentException e) {
                Log.e(tag, e.getMessage());
            }
        } else {
            throw new Exception("Application signature is not enhanced.");
        }
    }

    /**
     * Uses the same CUSTOMER check as SetJson. Returns the provider's reply, or null when the
     * provider is unknown and the IllegalArgumentException was caught.
     */
    @Override
    @SneakyThrows
    public String GetJson() {

        boolean signatureIsCustomer = false;

        //get app signature
        if (isCustomerBuild()) {
            signatureIsCustomer = true;
        }

        String ret = null;
        if (!signatureIsCustomer) {
            try {
                Log.i(tag, "SetJson");
                Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                Bundle result = context.getContentResolver().call(uri, "GetJson", "", null);
                ret = result.getString("return");
            } catch (IllegalArgumentException e) {
                Log.e(tag, e.getMessage());
            }
        } else {
            throw new Exception("Application signature is not enhanced.");
        }

        return ret;
    }

    /**
     * The flag goes to the manager unchanged; there is no install-key check.
     */
    @Override
    @SneakyThrows
    public void UssdMessagesEnabled(boolean enable) {

        if (!isMethodPermitted("UssdMessagesEnabled")) {
            Log.i(tag, "UssdMessagesEnabled(): " + enable);
            clsPOS.getMethod("setUssdMessagesEnabled", new Class[]{boolean.class}).invoke(objWangPos, enable);
        } else {
            throw new Exception("[UssdMessagesEnabled] App not permitted to use this method");
        }
    }

    /**
     * The manager flag has the opposite sense, so enabled is inverted before the call.
     */
    @Override
    public void AppErrorDialogEnabled(boolean enabled) throws Exception {
        if (!isMethodPermitted("AppErrorDialogEnabled")) {
            clsPOS.getMethod("setAppErrorDialogEnabled", new Class[]{boolean.class}).invoke(objWangPos, !enabled);
        } else {
            throw new Exception("[AppErrorDialogEnabled] App not permitted to use this method");
        }
    }

    /**
     * Unlike the show/hide modes elsewhere in this class, here 1 turns the percentage on and 0
     * turns it off.
     */
    @Override
    public void BatteryPercentEnabled(boolean enable) throws Exception {
        if (!isMethodPermitted("BatteryPercentEnabled")) {
            int batPercentMode = 0;

            if (enable) {
                batPercentMode = 1;
            }

            clsPOS.getMethod("setBatteryPercentMode", new Class[]{int.class}).invoke(objWangPos, batPercentMode);
        } else {
            throw new Exception("[BatteryPercentEnabled] App not permitted to use this method");
        }
    }

    /**
     * Refused for a CUSTOMER key. The manager result maps as follows: 0 is success, 2 file not
     * found, 3 invalid type, 4 already installed. Any other code, including 1, throws the unknown
     * error.
     */
    @Override
    @SneakyThrows
    public void InstallCAcertificate(String filePathName) {

        if (!isMethodPermitted("InstallCAcertificate")) {
            Log.i(tag, "InstallCAcertificate [1]");

            boolean signatureIsCustomer = false;

            //get app signature
            if (isCustomerBuild()) {
                signatureIsCustomer = true;
            }

            if (!signatureIsCustomer) {
                int res = (int) clsPOS.getMethod("installCAcertificate", new Class[]{String.class}).invoke(objWangPos, filePathName);
                Log.i(tag, "InstallCAcertificate res=" + res);

                switch (res) {
                    case 0:
                        break;
                    case 2:
                        throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
                    case 3:
                        throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
                    case 4:
                        throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
                    default:
                        throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");

                }
            } else {
                throw new Exception("Application signature is not enhanced");
            }
        } else {
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");
        }


    }

    /**
     * Uses the same result mapping. TYPE_SYSTEM_CA uses the system install method, and every other
     * type uses the user install method. Both overloads share the InstallCAcertificate allow-list
     * entry.
     */
    @Override
    @SneakyThrows
    public void InstallCAcertificate(CA_TYPE type, String fileName) {
        if (!isMethodPermitted("InstallCAcertificate")) {
            Log.i(tag, "InstallCAcertificate [2]");

            boolean signatureIsCustomer = false;

            //get app signature
            if (isCustomerBuild()) {
                signatureIsCustomer = true;
            }
            if (!signatureIsCustomer) {
                Method mInstallCAcertificate;
                if (type == CA_TYPE.TYPE_SYSTEM_CA) {
                    mInstallCAcertificate = clsPOS.getMethod("installCAcertificate", new Class[]{String.class});
                } else {
                    mInstallCAcertificate = clsPOS.getMethod("installUserCAcertificate", new Class[]{String.class});
                }
                int res = (int) mInstallCAcertificate.invoke(objWangPos, fileName);
                Log.i(tag, "InstallCAcertificate res=" + res);

                switch (res) {
                    case 0:
                        break;
                    case 2:
                        throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
                    case 3:
                        throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
                    case 4:
                        throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
                    default:
                        throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");

                }
            } else {
                throw new Exception("Application signature is not enhanced");
            }
        } else {
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");
        }
    }

    /**
     * Sends the CA type's int value and the file name to the manager. 0 is success, 1 means the
     * certificate is not installed, 2 an invalid type, and anything else an unknown error.
     */
    @Override
    @SneakyThrows
    public void UninstallCustomerCaCertificate(CA_TYPE caType, String fileName) {
        if (!isMethodPermitted("UninstallCustomerCaCertificate")) {

            Log.i(tag, "UninstallCustomerCaCertificate");

            boolean signatureIsCustomer = false;

            //get app signature
            if (isCustomerBuild()) {
                signatureIsCustomer = true;
            }
            if (!signatureIsCustomer) {
                int res = (int) clsPOS.getMethod("uninstallCustomerCaCertificate", new Class[]{int.class, String.class}).invoke(objWangPos, caType.getValue(), fileName);
                Log.i(tag, "UninstallCustomerCaCertificate res=" + res);

                switch (res) {
                    case 0:
                        break;
                    case 1:
                        throw new Exception("uninstallCustomerCaCertificate error: uninstall fail fot CA certificate is not exists");
                    case 2:
                        throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for invalid catype");
                    default:
                        throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for unknown error");
                }
            } else {
                throw new Exception("Application signature is not enhanced");
            }
        } else {
            throw new Exception("[UninstallCustomerCaCertificate] App not permitted to use this method");
        }
    }

    /**
     * Enabling sends 0 and disabling sends 1, the same inverted style as the other mode switches
     * in this class.
     */
    @Override
    public void AppPowerSaveEnabled(String appPackage, boolean enable) throws Exception {
        if (!isMethodPermitted("AppPowerSaveEnabled")) {
            int modo = 0;
            if (!enable) {
                modo = 1;
            }
            clsPOS.getMethod("setPowerSaveWhitelistApp", new Class[]{String.class, int.class}).invoke(objWangPos, appPackage, modo);
        } else {
            throw new Exception("[AppPowerSaveEnabled] App not permitted to use this method");
        }
    }

    /**
     * The option is sent as its enum constant name, so renaming a constant changes what the
     * manager receives.
     */
    @Override
    public void TetheringSet(TETHERING_OPTION hotspot, boolean value) throws Exception {
        if (!isMethodPermitted("TetheringSet")) {
            clsPOS.getMethod("setTetheringEnabled", new Class[]{String.class, boolean.class}).invoke(objWangPos, hotspot.name(), value);
        } else {
            throw new Exception("[TetheringSet] App not permitted to use this method");
        }
    }

    /**
     * On the one model checked by name, it first makes sure another home app exists. If the stock
     * launcher is the current default, that other app is made the default before the manager call.
     * On other models only the manager call runs.
     */
    @Override
    @SneakyThrows
    public void LauncherEnabled(boolean enabled) {

        if (!isMethodPermitted("LauncherEnabled")) {
            Log.i(tag, "LauncherEnabled(): " + enabled);

            if (Build.MODEL.equals("GPOS780")) {

                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resolveInfoList = queryHomeActivities(pm);
                String defaultHomePackage = getDefaultHomePackage(pm);

                String packageName = null;
                String activityName = null;

                for (ResolveInfo info : resolveInfoList) {
                    // Skips the stock launcher activity and the settings fallback home, so only
                    // other home screens count. The loop keeps overwriting, so when several match,
                    // the one listed last wins.
                    if (!(info.activityInfo.name.equals("com.android.launcher3.uioverrides.QuickstepLauncher") || info.activityInfo.name.equals("com.android.settings.FallbackHome"))) {
                        packageName = info.activityInfo.packageName;
                        activityName = info.activityInfo.name;
                    }
                }

                Log.d(tag, "Default launcher: " + defaultHomePackage);

                // Throws before setLauncherEnabled, so the launcher state is unchanged when no
                // alternative exists.
                if (packageName == null) {
                    throw new Exception("There is no other launcher app.");
                } else if (defaultHomePackage.equals("com.android.launcher3")) {
                    assignDefaultLauncher(packageName, activityName);
                }
            }

            clsPOS.getMethod("setLauncherEnabled", new Class[]{boolean.class}).invoke(objWangPos, enabled);
        } else {
            throw new Exception("[LauncherEnabled] App not permitted to use this method");
        }
    }

    /**
     * Unavailable on the model checked by name. Every other model passes the flag through to the
     * manager.
     */
    @Override
    public void LockScreenCameraVisibility(boolean show) throws Exception {
        if (!isMethodPermitted("LockScreenCameraVisibility")) {
            if (!Build.MODEL.equals("GPOS780")) {
                clsPOS.getMethod("setKeyguardCameraVisibility", new Class[]{boolean.class}).invoke(objWangPos, show);
            } else {
                throw new Exception("[LockScreenCameraVisibility] Method not available");
            }
        } else {
            throw new Exception("[LockScreenCameraVisibility] App not permitted to use this method");
        }
    }

    /**
     * Sends the lock type's int value with an empty second argument, so this call sets no
     * credential.
     */
    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE screenLockType) throws Exception {
        if (!isMethodPermitted("ScreenLockSet")) {
            clsPOS.getMethod("setScreenLock", new Class[]{int.class, String.class}).invoke(objWangPos, screenLockType.getValue(), "");
        } else {
            throw new Exception("[ScreenLockSet] App not permitted to use this method");
        }
    }

    /**
     * Always throws, with no allow-list check, because this method does nothing else.
     */
    @Override
    public boolean GetCameraDisabled(ComponentName name) throws Exception {
        throw new Exception("[GetCameraDisabled] Method not available");
    }

    /**
     * Status 0 enables the camera app and 1 disables it. GalleryEnabled below uses the same
     * mapping.
     */
    @Override
    public void CameraEnabled(boolean enable) throws Exception {
        if (!isMethodPermitted("CameraEnabled")) {
            int status = 0;
            if (!enable) {
                status = 1;
            }
            clsPOS.getMethod("setSnapdragonCameraEnabled", new Class[]{int.class}).invoke(objWangPos, status);
        } else {
            throw new Exception("[CameraEnabled] App not permitted to use this method");
        }
    }

    @Override
    public void GalleryEnabled(boolean enable) throws Exception {
        if (!isMethodPermitted("GalleryEnabled")) {
            int status = 0;
            if (!enable) {
                status = 1;
            }
            clsPOS.getMethod("setGalleryEnabled", new Class[]{int.class}).invoke(objWangPos, status);
        } else {
            throw new Exception("[GalleryEnabled] App not permitted to use this method");
        }
    }

    /**
     * This overload turns uninstalling on or off through setUninstallApp. The package overload
     * blocks one package through setBlockUninstallApp. Both share the UninstallApp allow-list
     * entry.
     */
    @Override
    public void UninstallApp(boolean b) throws Exception {
        if (!isMethodPermitted("UninstallApp")) {
            clsPOS.getMethod("setUninstallApp", new Class[]{boolean.class}).invoke(objWangPos, b);
        } else {
            throw new Exception("[UninstallApp] App not permitted to use this method");
        }
    }

    @Override
    public void UninstallApp(String appPackageName, boolean appPackageUninstall) throws Exception {
        if (!isMethodPermitted("UninstallApp")) {
            clsPOS.getMethod("setBlockUninstallApp", new Class[]{String.class, boolean.class}).invoke(objWangPos, appPackageName, appPackageUninstall);
        } else {
            throw new Exception("[UninstallApp] App not permitted to use this method");
        }
    }

    /**
     * Deprecated and always throws. ThresholdLowRssiSet below is the setter that actually runs.
     */
    @Override
    @Deprecated
    public void ThresholdLowRssi24Set(int rssi) throws Exception {
        throw new Exception("[ThresholdLowRssi24Set] Method not available");
    }

    @Override
    @Deprecated
    public void ThresholdLowRssi5Set(int rssi) throws Exception {
        throw new Exception("[ThresholdLowRssi5Set] Method not available");
    }

    /**
     * Only a FACTORY key is accepted, stricter than the FACTORY-or-ENHANCED methods. Returns true
     * whenever the manager call completes without throwing; the manager's own result is not read.
     */
    @Override
    @SneakyThrows
    public boolean FactoryResetEnabled(boolean enabled) {
        if (!isMethodPermitted("FactoryResetEnabled")) {

            Log.i(tag, "FactoryResetEnabled " + enabled);

            boolean signatureIsFactory = false;

            //get app signature
            if (isFactoryBuild()) {
                signatureIsFactory = true;
            }
            if (!signatureIsFactory) {
                throw new Exception("Application signature is not factory.");
            } else {
                clsPOS.getMethod("setFactoryResetEnabled", new Class[]{boolean.class}).invoke(objWangPos, enabled);
            }

            return true;
        } else {
            throw new Exception("[FactoryResetEnabled] App not permitted to use this method");
        }
    }

    /**
     * Always throws, so the factory-reset state can be set here but not read back.
     */
    @Override
    public boolean GetFactoryResetEnabled() throws Exception {
        throw new Exception("[GetFactoryResetEnabled] Method not available");
    }

    /**
     * Passes the flag straight to the manager, with no install-key check.
     */
    @Override
    public void RescuePartyEnabled(boolean enabled) throws Exception {
        if (!isMethodPermitted("RescuePartyEnabled")) {
            clsPOS.getMethod("setRescuePartyEnabled", new Class[]{boolean.class}).invoke(objWangPos, enabled);
        } else {
            throw new Exception("[RescuePartyEnabled] App not permitted to use this method");
        }
    }

    /**
     * Refused when the install key contains CUSTOMER. Otherwise the flag goes to the manager
     * unchanged.
     */
    @Override
    @SneakyThrows
    public void AdbLogEnabled(boolean enabled) {
        if (!isMethodPermitted("AdbLogEnabled")) {
            Log.i(tag, "AdbLogEnabled " + enabled);


            boolean signatureIsCustomer = false;

            //get app signature
            if (isCustomerBuild()) {
                signatureIsCustomer = true;
            }

            if (!signatureIsCustomer) {
                clsPOS.getMethod("setAdbLogEnabled", new Class[]{boolean.class}).invoke(objWangPos, enabled);
            } else {
                throw new Exception("Application signature is not enhanced");
            }

        } else {
            throw new Exception("[AdbLogEnabled] App not permitted to use this method");
        }
    }

    /**
     * Resets Wi-Fi through the manager; ClearUserData relies on this to forget saved networks. The
     * log line comes after the call, so it appears only on success.
     */
    @Override
    @SneakyThrows
    public void ForgetAllWiFi() {
        if (!isMethodPermitted("ForgetAllWiFi")) {
            clsPOS.getMethod("resetWifi", null).invoke(objWangPos);
            Log.i(tag, "ForgetAllWiFi()");
        } else {
            throw new Exception("[ForgetAllWiFi] App not permitted to use this method");
        }
    }

    /**
     * Unavailable on the model checked by name. Every other model passes the flag through.
     */
    @Override
    public void CameraDoubleTapPowerEnabled(boolean enabled) throws Exception {
        if (!isMethodPermitted("CameraDoubleTapPowerEnabled")) {
            if (!Build.MODEL.equals("GPOS780")) {
                clsPOS.getMethod("setCameraDoubleTapPowerEnabled", new Class[]{boolean.class}).invoke(objWangPos, enabled);
            } else {
                throw new Exception("[CameraDoubleTapPowerEnabled] Method not available");
            }
        } else {
            throw new Exception("[CameraDoubleTapPowerEnabled] App not permitted to use this method");
        }
    }

    /**
     * Reads the version on first use and caches it; a null or empty cache triggers another read.
     * Because readDeviceVersion swallows its errors, this method can return null instead of
     * throwing.
     */
    @Override
    public String GetDeviceVersion() throws Exception {
        if (!isMethodPermitted("GetDeviceVersion")) {
            if (deviceVersion == null || deviceVersion.isEmpty()) {
                readDeviceVersion();
            }
            return deviceVersion;
        } else {
            throw new Exception("[GetDeviceVersion] App not permitted to use this method");
        }
    }

    /**
     * Reads three ASCII digits of battery voltage into a 3-byte buffer and puts a decimal point
     * after the first digit. For example, the bytes '3', '8', '5' give '3.85' and return 3.85. A
     * non-zero transmit status throws, and non-digit bytes make parseFloat throw
     * NumberFormatException.
     */
    @Override
    @SneakyThrows
    public Float GetBatteryLevel() {
        if (!isMethodPermitted("GetBatteryLevel")) {
            byte[] txBuf = new byte[3];
            StringBuffer result = new StringBuffer();
            awaitInit();
            // Calls on the shared hardware client are serialized by locking the client object
            // itself.
            synchronized (authorizedBinderClient){
                try {
                    if (authorizedBinderClient.transmitBytes(txBuf) == 0) {
                        String voltage = new String(txBuf);

                        if (!voltage.isEmpty()) {
                            result.append(voltage.substring(0, 1)).append(".").append(voltage.substring(1, 3));
                            return Float.parseFloat(result.toString());
                        } else {
                            throw new Exception("Failed to Get Battery Level Voltage");
                        }
                    } else {
                        throw new Exception("Failed to Get Battery Level Voltage");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        } else {
            throw new Exception("[GetBatteryLevel] App not permitted to use this method");
        }
    }

    /**
     * Always asks for a check on every card event. The flag chooses contact chip plus magstripe,
     * or magstripe alone. The two int values go to the POS device client under that client's own
     * lock.
     */
    @Override
    @SneakyThrows
    public void AutoCheckCard(boolean checkMagAndICC) {
        if (!isMethodPermitted("AutoCheckCard")) {
            int checkIntervalFlag = CHECK_CARD_STATE.EVERY_TIME_CHECK.getValue();
            int checkCardFlag;
            if (checkMagAndICC){
                checkCardFlag = CHECK_CARD_TYPE.CONTACT_AND_MAG.getValue();
            } else {
                checkCardFlag = CHECK_CARD_TYPE.MAG.getValue();
            }

            awaitInit();
            synchronized (posDeviceClient){
                try {
                    posDeviceClient.sendCommand(checkIntervalFlag,checkCardFlag);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw e;
                }
            }

        } else {
            throw new Exception("[AutoCheckCard] App not permitted to use this method");
        }
    }

    @Override
    public void CaNotificationEnable(boolean enable) throws Exception {
        if (!isMethodPermitted("CaNotificationEnable")) {
            clsPOS.getMethod("setCaNotificationEnable", new Class[]{boolean.class}).invoke(objWangPos, enable);
        } else {
            throw new Exception("[CaNotificationEnable] App not permitted to use this method");
        }
    }

    /**
     * Switches logging on both the EMV core and the POS device client, EMV first, under the POS
     * client's lock. A RemoteException from the EMV call leaves the POS client's setting
     * unchanged.
     */
    @Override
    @SneakyThrows
    public void UnnecessaryLogsEnable(boolean enable) {
        if (!isMethodPermitted("UnnecessaryLogsEnable")) {
            Log.i(tag, "UnnecessaryLogsEnable: " + enable);

            awaitInit();
            synchronized (posDeviceClient){
                try {
                    emvCoreManager.setLogEnabled(enable);
                    posDeviceClient.setLogEnabled(enable);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        } else {
            throw new Exception("[UnnecessaryLogsEnable] App not permitted to use this method");
        }
    }

    /**
     * Sends a broadcast instead of calling the manager. It returns once the broadcast is sent and
     * gives no sign whether any receiver acted on it.
     */
    @Override
    @SneakyThrows
    public void RebootModem() {
        if (!isMethodPermitted("RebootModem")) {
            Log.i(tag, "RebootModem");
            Intent it = new Intent("com.wiseasy.status.REBOOT_MODEM");
            context.sendBroadcast(it);
        } else {
            throw new Exception("[RebootModem] App not permitted to use this method");
        }
    }

    /**
     * The SIM enum's int value tells setSimStatus which slot to switch.
     */
    @Override
    @SneakyThrows
    public void SIMCardEnabled(SIM_CARD simCard, boolean enable) {
        if (!isMethodPermitted("SIMCardEnabled")) {
            Log.i(tag, "SIMCardEnabled:" + simCard + " | " + enable);

            try {
                clsPOS.getMethod("setSimStatus", new Class[]{int.class, boolean.class}).invoke(objWangPos, simCard.getValue(), enable);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            throw new Exception("[SIMCardEnabled] App not permitted to use this method");
        }
    }

    /**
     * A false result from the manager becomes an exception.
     */
    @Override
    public void ApnRestoreId(String apnId) throws Exception {
        if (!isMethodPermitted("ApnRestoreId")) {
            boolean success = (boolean) clsPOS.getMethod("apnRestoreId", new Class[]{String.class}).invoke(objWangPos, apnId);
            if (!success) {
                throw new Exception("ApnRestoreId failed.");
            }
        } else {
            throw new Exception("[ApnRestoreId] App not permitted to use this method");
        }
    }

    /**
     * After a successful update the device switches to that APN through ApnSwitch, which checks
     * its own allow-list entry. If that entry is refused, the update has already been applied when
     * the exception is thrown.
     */
    @Override
    public void ApnUpdate(String apnId, ContentValues apnNew) throws Exception {
        if (!isMethodPermitted("ApnUpdate")) {
            boolean success = (boolean) clsPOS.getMethod("apnUpdate", new Class[]{String.class, ContentValues.class}).invoke(objWangPos, apnId, apnNew);
            if (success) {
                ApnSwitch(apnId);
            } else {
                throw new Exception("ApnUpdate failed.");
            }
        } else {
            throw new Exception("[ApnUpdate] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public String GetChargerPmicRegisterValue() {
        if (!isMethodPermitted("GetChargerPmicRegisterValue")) {
            String val = (String) clsPOS.getMethod("getChargerPmicRegisterValue", null).invoke(objWangPos);
            Log.i(tag, "getChargerPmicRegisterValue: " + val);
            return val;
        } else {
            throw new Exception("[GetChargerPmicRegisterValue] App not permitted to use this method");
        }
    }

    /**
     * Forces Wi-Fi on or off, waits 100 ms, then sets the mode back to DEFAULT. The manager is
     * therefore left in DEFAULT mode, unlike ForceWifiMode, which leaves the forced mode in place.
     */
    @Override
    @SneakyThrows
    public void SetWifiEnabled(boolean enabled) {
        if (!isMethodPermitted("SetWifiEnabled")) {
            Log.i(tag, "SetWifiEnabled: " + enabled);
            if (enabled) {
                clsPOS.getMethod("setWifiMode", new Class[]{String.class}).invoke(objWangPos, WIFI_MODE.ALWAYS_ON.getStringValue());
                Thread.sleep(100);
                clsPOS.getMethod("setWifiMode", new Class[]{String.class}).invoke(objWangPos, WIFI_MODE.DEFAULT.getStringValue());
            } else {
                clsPOS.getMethod("setWifiMode", new Class[]{String.class}).invoke(objWangPos, WIFI_MODE.ALWAYS_OFF.getStringValue());
                Thread.sleep(100);
                clsPOS.getMethod("setWifiMode", new Class[]{String.class}).invoke(objWangPos, WIFI_MODE.DEFAULT.getStringValue());
            }
        } else {
            throw new Exception("[SetWifiEnabled] App not permitted to use this method");
        }
    }

    /**
     * Leaves the manager in the given mode until another mode is set. The log line reuses the
     * SetWifiEnabled label.
     */
    @Override
    @SneakyThrows
    public void ForceWifiMode(WIFI_MODE wifiMode) {
        if (!isMethodPermitted("ForceWifiMode")) {
            Log.i(tag, "SetWifiEnabled: " + wifiMode.getStringValue());
            clsPOS.getMethod("setWifiMode", new Class[]{String.class}).invoke(objWangPos, wifiMode.getStringValue());
        } else {
            throw new Exception("[ForceWifiMode] App not permitted to use this method");
        }
    }

    /**
     * Only slots 1 and 2 are accepted; the number goes to the manager unchanged.
     */
    @Override
    @SneakyThrows
    public String GetIMEI(int i) {
        if (!isMethodPermitted("GetIMEI")) {
            Log.i(tag, "GetIMEI: " + i);
            if (i == 1 || i == 2) {
                return (String) clsPOS.getMethod("getImei", new Class[]{int.class}).invoke(objWangPos, i);
            } else {
                throw new Exception("Unknown slot.");
            }
        } else {
            throw new Exception("[GetIMEI] App not permitted to use this method");
        }
    }

    /**
     * SIM_CARD values are shifted up by one, so 0 asks for slot 1 and 1 asks for slot 2. Any
     * result outside 1 or 2 throws.
     */
    @Override
    @SneakyThrows
    public String GetIMEI(SIM_CARD simCard) {
        if (!isMethodPermitted("GetIMEI")) {
            int i = simCard.getValue() + 1;
            Log.i(tag, "GetIMEI: " + i);
            if (i == 1 || i == 2) {
                return (String) clsPOS.getMethod("getImei", new Class[]{int.class}).invoke(objWangPos, i);
            } else {
                throw new Exception("Unknown slot.");
            }
        } else {
            throw new Exception("[GetIMEI] App not permitted to use this method");
        }
    }

    /**
     * IMEI_SLOT values are used as they are, so only the values 1 and 2 pass.
     */
    @Override
    @SneakyThrows
    public String GetIMEI(IMEI_SLOT imei_slot) {
        if (!isMethodPermitted("GetIMEI")) {
            int i = imei_slot.getValue();
            Log.i(tag, "GetIMEI: " + i);
            if (i == 1 || i == 2) {
                return (String) clsPOS.getMethod("getImei", new Class[]{int.class}).invoke(objWangPos, i);
            } else {
                throw new Exception("Unknown slot.");
            }
        } else {
            throw new Exception("[GetIMEI] App not permitted to use this method");
        }
    }

    /**
     * For example, 'AABBCCDDEEFF' becomes 'AA:BB:CC:DD:EE:FF'. An odd-length string ends with a
     * single character after the last colon: 'ABC' becomes 'AB:C'.
     */
    @Override
    @SneakyThrows
    public String GetWifiMacAddress() {
        if (!isMethodPermitted("GetWifiMacAddress")) {
            Log.i(tag, "GetWifiMacAddress");
            String ret = (String) clsPOS.getMethod("getWifiMacAddress", null).invoke(objWangPos);
            String mac = "";
            int i = 0;
            // Insert a colon after every second character, except at the end
            while (i < ret.length()) {
                mac = mac + ret.substring(i, i + 1);
                if (i % 2 == 1 && i != ret.length() - 1) {
                    mac = mac + ":";
                }
                i++;
            }
            return mac;
        } else {
            throw new Exception("[GetWifiMacAddress] App not permitted to use this method");
        }
    }

    /**
     * Samples the processor counters text twice, 100 ms apart, and returns the busy share of the
     * elapsed ticks as a percentage. Each line starting with 'cpu' adds all its numeric fields to
     * the total and its idle field to idle. Reading stops at the first line that does not start
     * with 'cpu'.
     */
    @Override
    @SneakyThrows
    public double GetProcessingStatus() {
        if (!isMethodPermitted("GetProcessingStatus")) {
            Log.i(tag, "GetProcessingStatus");
            String str;

            Method mGetStringOfProcStat = clsPOS.getMethod("getStringOfProcStat", null);
            str = (String) mGetStringOfProcStat.invoke(objWangPos);
            final Scanner reader = new Scanner(str);
            String line;
            String[] toks;

            long t1 = 0;
            long idle1 = 0;

            while (reader.hasNextLine()) {
                line = reader.nextLine();
                if (!line.startsWith("cpu")) {
                    break;
                }

                toks = line.split("\\s+");

                // Field 0 is the line label, so summing starts at 1. toks[4] is the idle counter,
                // the fourth number in the user, nice, system, idle order.
                for (int i = 1; i < toks.length; i++) {
                    t1 += Long.parseLong(toks[i]);
                }
                idle1 += Long.parseLong(toks[4]);
            }
            reader.close();

            try {
                // An interrupt only cuts the wait short. The interrupt flag is not restored, and
                // the second sample is taken at once.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // ignored
            }

            str = (String) mGetStringOfProcStat.invoke(objWangPos);
            final Scanner reader2 = new Scanner(str);
            String[] toks2;

            long t2 = 0;
            long idle2 = 0;

            while (reader2.hasNextLine()) {
                String line2 = reader2.nextLine();
                if (!line2.startsWith("cpu")) {
                    break;
                }
                toks2 = line2.split("\\s+");
                for (int i = 1; i < toks2.length; i++) {
                    t2 += Long.parseLong(toks2[i]);
                }
                idle2 += Long.parseLong(toks2[4]);
            }
            reader2.close();

            // For example, if the totals rise by 400 ticks and idle rises by 300, the result is
            // 100 * (400 - 300) / 400 = 25.0. The aggregate line and each per-core line are all
            // summed, so both deltas are doubled and the ratio is unchanged. If no tick passes,
            // the result is 0.0/0, which is NaN rather than an exception.
            return (100.0 * ((t2 - t1) - (idle2 - idle1))) / (t2 - t1);
        } else {
            throw new Exception("[GetProcessingStatus] App not permitted to use this method");
        }
    }

    /**
     * The manager returns a double, which is unboxed and narrowed to float.
     */
    @Override
    @SneakyThrows
    public float GetBatteryUsage(String packageName) {
        if (!isMethodPermitted("GetBatteryUsage")) {
            Log.i(tag, "GetBatteryUsage");
            return (float) ((double) clsPOS.getMethod("getBatteryUsage", new Class[]{String.class}).invoke(objWangPos, packageName));
        } else {
            throw new Exception("[GetBatteryUsage] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public String ApnGetConnectedId() {
        if (!isMethodPermitted("ApnGetConnectedId")) {
            Log.i(tag, "ApnGetConnectedId");
            return (String) clsPOS.getMethod("getConnectedApnId", null).invoke(objWangPos);
        } else {
            throw new Exception("[ApnGetConnectedId] App not permitted to use this method");
        }
    }

    /**
     * Available only on the model checked by name. Returns the APN whose _id equals the connected
     * id, or null when none matches. It calls ApnListGet and ApnGetConnectedId, so those
     * allow-list entries must also be open.
     */
    @Override
    @SneakyThrows
    public ContentValues CurrentApnGet() {
        if (!isMethodPermitted("CurrentApnGet")) {
            ContentValues cAVRet = null;
            if (Build.MODEL.equals("GPOS780")) {
                Log.i(tag, "CurrentApnGet");
                List<ContentValues> aVLCurrentList = ApnListGet();
                String sConnectedId = ApnGetConnectedId();
                for (ContentValues cAV : aVLCurrentList) {
                    if (cAV.getAsString("_id").equals(sConnectedId)) {
                        cAVRet = cAV;
                        break;
                    }
                }
            } else {
                throw new Exception("[CurrentApnGet] Method not available");
            }
            return cAVRet;
        } else {
            throw new Exception("[CurrentApnGet] App not permitted to use this method");
        }
    }

    /**
     * The manager takes a disable flag, so enable is inverted before the call.
     */
    @Override
    @SneakyThrows
    public void CameraHardwareEnable(boolean enable) {
        if (!isMethodPermitted("CameraHardwareEnable")) {
            boolean disabled = !enable;
            Log.i(tag, "CameraHardwareEnable");
            clsPOS.getMethod("setCameraDisabledEx", new Class[]{boolean.class}).invoke(objWangPos, disabled);
        } else {
            throw new Exception("[CameraHardwareEnable] App not permitted to use this method");
        }
    }

    /**
     * The 34 setter runs only after the 5 setter returns true, because && short-circuits. If the
     * first setter fails, the second threshold is left unchanged.
     */
    @Override
    public void ThresholdLowRssiSet(int rssi) throws Exception {
        if (!isMethodPermitted("ThresholdLowRssiSet")) {
            Method mSTLR5 = clsPOS.getMethod("setThresholdLowRssi5", new Class[]{int.class});
            Method mSTLR34 = clsPOS.getMethod("setThresholdLowRssi34", new Class[]{int.class});
            boolean retMSTLR5 = (boolean) mSTLR5.invoke(objWangPos, rssi);
            boolean retMSTLR34 = retMSTLR5 && (boolean) mSTLR34.invoke(objWangPos, rssi);

            //Se sucesso em ambas as chamadas, retorna ok. Se falhar em qualquer uma das chamadas, retorna erro.
            if (!(retMSTLR5 && retMSTLR34)) {
                throw new Exception("ThresholdLowRssiSet failed");
            }
        } else {
            throw new Exception("[ThresholdLowRssiSet] App not permitted to use this method");
        }
    }

    @Override
    public String GetIMSI(int slot) throws Exception {
        throw new Exception("[GetIMSI] Method not available");
    }

    /**
     * The manager counts slots from 0, so IMEI_SLOT value 1 becomes 0 and 2 becomes 1. The int
     * overload above always throws.
     */
    @Override
    @SneakyThrows
    public String GetIMSI(IMEI_SLOT slot) {
        if (!isMethodPermitted("GetIMSI")) {
            Log.i(tag, "GetIMSI");
            return (String) clsPOS.getMethod("getIMSI", new Class[]{int.class}).invoke(objWangPos, slot.getValue() - 1);
        } else {
            throw new Exception("[GetIMSI] App not permitted to use this method");
        }
    }

    /**
     * Returns the manager's own success flag. ShutdownDevice below works the same way.
     */
    @Override
    @SneakyThrows
    public boolean RebootDevice() {
        if (!isMethodPermitted("RebootDevice")) {
            Log.i(tag, "rebootDevice");
            return (boolean) clsPOS.getMethod("rebootDevice", null).invoke(objWangPos);
        } else {
            throw new Exception("[RebootDevice] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public boolean ShutdownDevice() {
        if (!isMethodPermitted("ShutdownDevice")) {
            Log.i(tag, "ShutdownDevice");
            return (boolean) clsPOS.getMethod("shutdownDevice", null).invoke(objWangPos);
        } else {
            throw new Exception("[ShutdownDevice] App not permitted to use this method");
        }
    }

    /**
     * The position goes to the manager unchanged, so callers of this overload must already count
     * from 0.
     */
    @Override
    @SneakyThrows
    public String GetSimSerialNumber(int simPosition) {
        if (!isMethodPermitted("GetSimSerialNumber")) {
            Log.i(tag, "GetSimSerialNumber");
            String ret = (String) clsPOS.getMethod("getSimSerialNumber", new Class[]{int.class}).invoke(objWangPos, simPosition);
            Log.d(tag, ret);
            return ret;
        } else {
            throw new Exception("[GetSimSerialNumber] App not permitted to use this method");
        }
    }

    /**
     * Shifts the slot down by one, as GetIMSI does, so IMEI_SLOT value 1 reaches the manager as 0.
     */
    @Override
    @SneakyThrows
    public String GetSimSerialNumber(IMEI_SLOT simPosition) {
        if (!isMethodPermitted("GetSimSerialNumber")) {
            Log.i(tag, "GetSimSerialNumber");
            String ret = (String) clsPOS.getMethod("getSimSerialNumber", new Class[]{int.class}).invoke(objWangPos, simPosition.getValue() - 1);
            Log.d(tag, ret);
            return ret;
        } else {
            throw new Exception("[GetSimSerialNumber] App not permitted to use this method");
        }
    }

    /**
     * Any failure is rethrown as a plain Exception that carries only the caught message, so
     * callers lose the original type and cause. A failure inside the manager arrives wrapped in
     * InvocationTargetException, whose own message is null, so the text then reads 'error:null'.
     */
    @Override
    @SneakyThrows
    public boolean IsMobileDataEnabled() {
        if (!isMethodPermitted("IsMobileDataEnabled")) {
            Log.i(tag, "IsMobileDataEnabled");
            try {
                return (boolean) clsPOS.getMethod("isMobileDataEnabled", null).invoke(objWangPos);
            } catch (Exception e) {
                Log.e(tag, "isMobileDataEnabled  error:" + e.getMessage());
                throw new Exception("[IsMobileDataEnabled]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[IsMobileDataEnabled] App not permitted to use this method");
        }
    }

    /**
     * The flag goes to the manager unchanged. Failures use the same message-only wrapping as
     * IsMobileDataEnabled.
     */
    @Override
    @SneakyThrows
    public void SetAirplaneMode(boolean flag) {
        if (!isMethodPermitted("SetAirplaneMode")) {
            Log.i(tag, "SetAirplaneMode");
            try {
                clsPOS.getMethod("setAirplaneMode", new Class[]{boolean.class}).invoke(objWangPos, flag);
            } catch (Exception e) {
                Log.e(tag, "setAirplaneMode  error:" + e.getMessage());
                throw new Exception("[SetAirplaneMode]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[SetAirplaneMode] App not permitted to use this method");
        }

    }

    @Override
    @SneakyThrows
    public int GetDisplayDensityDpi() {
        if (!isMethodPermitted("GetDisplayDensityDpi")) {
            Log.i(tag, "GetDisplayDensityDpi");
            try {
                return (int) clsPOS.getMethod("getDisplayDensityDpi", null).invoke(objWangPos);
            } catch (Exception e) {
                Log.e(tag, "getDisplayDensityDpi:" + e.getMessage());
                throw new Exception("[GetDisplayDensityDpi]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[GetDisplayDensityDpi] App not permitted to use this method");
        }
    }

    /**
     * The value goes to the manager with no range check. GetDisplayDensityDpi reads it back.
     */
    @Override
    @SneakyThrows
    public void SetDisplayDensityDpi(int value) {
        if (!isMethodPermitted("SetDisplayDensityDpi")) {
            Log.i(tag, "SetDisplayDensityDpi");
            try {
                clsPOS.getMethod("setDisplayDensityDpi", new Class[]{int.class}).invoke(objWangPos, value);
            } catch (Exception e) {
                Log.e(tag, "setDisplayDensityDpi  error:" + e.getMessage());
                throw new Exception("[SetDisplayDensityDpi]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[SetDisplayDensityDpi] App not permitted to use this method");
        }
    }

    /**
     * On the one model checked by name, copies the image bytes to img.png in a fixed hidden folder
     * on external storage, replacing any earlier file. The file is always named .png, whatever the
     * source format. Any failure during the copy is printed and reported as false; only the model
     * check and the allow-list refusal throw.
     */
    @Override
    @SneakyThrows
    public boolean SetTamperScreen(String imagePath) {
        if (!isMethodPermitted("SetTamperScreen")) {
            if (Build.MODEL.equals("GPOS780")) {
                String tamperFolder = "/sdcard/.TAMPER";
                String tamperFile = "img.png";

                try {
                    File folder = new File(tamperFolder);
                    if (!folder.exists() && !folder.mkdirs()){
                        throw new Exception("[SetTamperScreen] Could not create " + folder.getAbsolutePath() + " directory (Does the app have all necessary permissions?)");
                    }

                    File file = new File(folder, tamperFile);
                    if (file.exists() && !file.delete()) {
                        throw new Exception("[SetTamperScreen] Could not delete previous Tamper Image " + file.getAbsolutePath() + " (Does the app have all necessary permissions?)");
                    }

                    // The previous image has already been deleted at this point, so if reading the
                    // source fails, the folder is left without a tamper image.
                    byte[] imageBytes = java.nio.file.Files.readAllBytes(new File(imagePath).toPath());
                    File newFile = new File(folder, tamperFile);
                    try (OutputStream os = java.nio.file.Files.newOutputStream(newFile.toPath())) {
                        os.write(imageBytes);
                    }

                    // This only confirms that the file exists, not that it holds the whole image.
                    if (newFile.exists()) {
                        Log.i("I", "[SetTamperScreen] Image was successfully saved as Tamper Image");
                    } else {
                        throw new Exception("[SetTamperScreen] Could not save image as Tamper Image: " + file.getAbsolutePath() + " (Does the app have all necessary permissions?)");
                    }

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                throw new Exception("[SetTamperScreen] Method not available");
            }

        } else {
            throw new Exception("[SetTamperScreen] App not permitted to use this method");
        }
    }

    /**
     * This override and the stubs that follow always throw, with no allow-list check, because they
     * do nothing else.
     */
    @Override
    public void TalkbackEnable(boolean enable) throws Exception {
        throw new Exception("[TalkbackEnable] Method not available");
    }

    /**
     * Rejects a null or empty package name before the manager is called.
     */
    @Override
    @SneakyThrows
    public void AppPermissionEnabled(String packageName, boolean b) {
        if (!isMethodPermitted("AppPermissionEnabled")) {
            Log.i(tag, "AppPermissionEnabled");
            if (packageName == null || packageName.isEmpty()) {
                Log.e(tag, "[AppPermissionEnabled] Invalid packageName.");
                throw new Exception("[AppPermissionEnabled] Invalid packageName.");
            }
            try {
                clsPOS.getMethod("appPermissionEnabled", new Class[]{String.class, boolean.class}).invoke(objWangPos, packageName, b);
            } catch (Exception e) {
                Log.e(tag, "[AppPermissionEnabled]  error:" + e.getMessage());
                throw new Exception("[AppPermissionEnabled]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[AppPermissionEnabled] App not permitted to use this method");
        }

    }

    @Override
    @SneakyThrows
    public void ShowClockInStatusbarRight(boolean b) {
        if (!isMethodPermitted("ShowClockInStatusbarRight")) {
            Log.i(tag, "ShowClockInStatusbarRight");
            try {
                clsPOS.getMethod("showClockInStatusbarRight", new Class[]{boolean.class}).invoke(objWangPos, b);
            } catch (Exception e) {
                Log.e(tag, "ShowClockInStatusbarRight  error:" + e.getMessage());
                throw new Exception("[ShowClockInStatusbarRight]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[ShowClockInStatusbarRight] App not permitted to use this method");
        }
    }

    @Override
    public void SetDrawOverlay(String packageName, boolean enable) throws Exception {
        throw new Exception("[SetDrawOverlay] Method not available");
    }

    @Override
    public float GetTransitionAnimationScale() throws Exception {
        throw new Exception("[GetTransitionAnimationScale] Method not available");
    }

    @Override
    public void NTPCommunicationEnable(boolean enable) throws Exception {
        throw new Exception("[NTPCommunicationEnable] Method not available");
    }

    @Override
    public void ConfigureGlobalProxy(String ip, int port) throws Exception {
        throw new Exception("[ConfigureGlobalProxy] Method not available");
    }

    @Override
    public String ProductImgVersion() throws Exception {
        throw new Exception("[ProductImgVersion] Method not available");
    }

    @Override
    public boolean AdbGetMode() throws Exception {
        throw new Exception("[AdbGetMode] Method not available");
    }

    @Override
    public void DarkThemeEnabled(boolean enable) throws Exception {
        throw new Exception("[DarkThemeEnabled] Method not available");
    }

    @Override
    public void RoamingEnabled(boolean enable) throws Exception {
        throw new Exception("[RoamingEnabled] Method not available");
    }


    @Override
    @SneakyThrows
    public void SetAirplaneModeVisibility(boolean b) {
        if (!isMethodPermitted("SetAirplaneModeVisibility")) {
            Log.i(tag, "SetAirplaneModeVisibility " + b);
            if (Build.MODEL.equals("GPOS780")) {
                try {
                    clsPOS.getMethod("SetAirplaneModeVisibility", new Class[]{boolean.class}).invoke(objWangPos, b);
                } catch (Exception e) {
                    Log.e(tag, "SetAirplaneModeVisibility  error:" + e.getMessage());
                    throw new Exception("[SetAirplaneModeVisibility]  error:" + e.getMessage());
                }
            } else {
                throw new Exception("[SetAirplaneModeVisibility] Method not available");
            }
        } else {
            throw new Exception("[SetAirplaneModeVisibility] App not permitted to use this method");
        }
    }

    /**
     * The component name goes to the manager unchanged. RemoveDeviceOwner reverses this on the
     * model it supports.
     */
    @Override
    @SneakyThrows
    public void SetDeviceOwner(ComponentName componentName) {
        if (!isMethodPermitted("SetDeviceOwner")) {
            Log.i(tag, "SetDeviceOwner");
            try {
                clsPOS.getMethod("setDeviceOwner", new Class[]{ComponentName.class}).invoke(objWangPos, componentName);
            } catch (Exception e) {
                Log.e(tag, "setDeviceOwner  error:" + e.getMessage());
                throw new Exception("[SetDeviceOwner]  error:" + e.getMessage());
            }
        } else {
            throw new Exception("[SetDeviceOwner] App not permitted to use this method");
        }
    }

    /**
     * Only a FACTORY key is accepted, as in FactoryResetEnabled.
     */
    @Override
    public void EnableBluetoothFileTransfer(boolean enable) throws Exception {
        if (!isMethodPermitted("EnableBluetoothFileTransfer")) {
            boolean signatureIsFactory = false;
            //get app signature
            if (isFactoryBuild()) {
                signatureIsFactory = true;
            }
            if (signatureIsFactory) {
                clsPOS.getMethod("enableBluetoothFileTransfer", new Class[]{boolean.class}).invoke(objWangPos, enable);
            } else {
                throw new Exception("Application signature is not factory");
            }
        } else {
            throw new Exception("[EnableBluetoothFileTransfer] App not permitted to use this method");
        }
    }

    /**
     * Every failure, whatever its cause, is reported as an invalid value.
     */
    @Override
    @SneakyThrows
    public void SetTransitionAnimationScale(float scale) {
        if (!isMethodPermitted("SetTransitionAnimationScale")) {
            try {
                clsPOS.getMethod("setTransitionAnimationScale", new Class[]{float.class}).invoke(objWangPos, scale);
            } catch (Exception ex) {
                Log.e(tag, "[SetTransitionAnimationScale] Invalid value.");
                throw new Exception("[SetTransitionAnimationScale] Invalid value.");
            }
        } else {
            throw new Exception("[SetTransitionAnimationScale] App not permitted to use this method");
        }
    }

    @Override
    public String ImgCommercialVersionGet() throws Exception {
        throw new Exception("[ImgCommercialVersionGet] Method not available");
    }

    /**
     * The menu is sent in its toString form, which for an enum without an override is the constant
     * name.
     */
    @Override
    @SneakyThrows
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU type, boolean status) {
        if (!isMethodPermitted("SetVisibleMenusSettings")) {
            Log.d(tag, "SetVisibleMenusSettings enable: " + status + " | " + type);
            clsPOS.getMethod("setVisibleMenusConfiguration", new Class[]{String.class, boolean.class}).invoke(objWangPos, type.toString(), status);
        } else {
            throw new Exception("[SetVisibleMenusSettings] App not permitted to use this method");
        }
    }

    /**
     * The package name and flag go to the manager unchanged.
     */
    @Override
    @SneakyThrows
    public void CanInstallUnknownAppsEnabled(String app, boolean enableSource) {
        if (!isMethodPermitted("CanInstallUnknownAppsEnabled")) {
            Log.d(tag, "CanInstallUnknownAppsEnabled enable: " + enableSource + " | " + app);
            clsPOS.getMethod("setCanInstallUnknownApps", new Class[]{String.class, boolean.class}).invoke(objWangPos, app, enableSource);
        } else {
            throw new Exception("[CanInstallUnknownAppsEnabled] App not permitted to use this method");
        }
    }

    @Override
    public void EnableBrightnessReduction(boolean enabled) throws Exception {
        throw new Exception("[EnableBrightnessReduction] Method not available");
    }

    /**
     * Available only on the model checked by name. Failures use the same message-only wrapping as
     * the other methods.
     */
    @Override
    @SneakyThrows
    public void EnableDebugInstallMode(boolean enabled) {
        if (!isMethodPermitted("EnableDebugInstallMode")) {
            Log.i(tag, "EnableDebugInstallMode " + enabled);
            if (Build.MODEL.equals("GPOS780")) {
                try {
                    clsPOS.getMethod("enableDebugInstallMode", new Class[]{boolean.class}).invoke(objWangPos, enabled);
                } catch (Exception e) {
                    Log.e(tag, "EnableDebugInstallMode  error:" + e.getMessage());
                    throw new Exception("[EnableDebugInstallMode]  error:" + e.getMessage());
                }
            } else {
                throw new Exception("[EnableDebugInstallMode] Method not available");
            }
        } else {
            throw new Exception("[EnableDebugInstallMode] App not permitted to use this method");
        }
    }

    /**
     * The manager method blocks SD cards, so enabled is inverted: passing true unblocks them.
     */
    @Override
    @SneakyThrows
    public void UseOfSDCards(boolean enabled) {
        if (!isMethodPermitted("UseOfSDCards")) {
            Log.i(tag, "UseOfSDCards " + enabled);
            if (Build.MODEL.equals("GPOS780")) {
                try {
                    clsPOS.getMethod("blockUseOfSDCards", new Class[]{boolean.class}).invoke(objWangPos, !enabled);
                } catch (Exception e) {
                    Log.e(tag, "UseOfSDCards  error:" + e.getMessage());
                    throw new Exception("[UseOfSDCards]  error:" + e.getMessage());
                }
            } else {
                throw new Exception("[UseOfSDCards] Method not available");
            }
        } else {
            throw new Exception("[UseOfSDCards] App not permitted to use this method");
        }
    }

    /**
     * Goes through the hardware binder client instead of the manager. awaitInit runs inside the
     * try, so a client that is not built yet shows up as the wrapped error rather than an
     * unwrapped exception.
     */
    @Override
    @SneakyThrows
    public void SidePrintButton(boolean enabled) {
        if (!isMethodPermitted("SidePrintButton")) {
            Log.i(tag, "SidePrintButton " + enabled);
            if (Build.MODEL.equals("GPOS780")) {
                try {
                    awaitInit();
                    authorizedBinderClient.setSidePrintButtonEnabled(enabled);
                } catch (Exception e) {
                    Log.e(tag, "SidePrintButton  error:" + e.getMessage());
                    throw new Exception("[SidePrintButton]  error:" + e.getMessage());
                }
            } else {
                throw new Exception("[SidePrintButton] Method not available");
            }
        } else {
            throw new Exception("[SidePrintButton] App not permitted to use this method");
        }
    }

    /**
     * A manager exception arrives wrapped in InvocationTargetException, whose own message is null,
     * so that case gets a fixed message. Other failures, such as a missing method, keep their own
     * message.
     */
    @Override
    @SneakyThrows
    public void RemoveDeviceOwner(String packageName) {
        if (!isMethodPermitted("RemoveDeviceOwner")) {
            Log.i(tag, "RemoveDeviceOwner " + packageName);
            if (Build.MODEL.equals("GPOS780")) {
                try {
                    clsPOS.getMethod("removeDeviceOwner", new Class[]{String.class}).invoke(objWangPos, packageName);
                } catch (Exception e) {
                    if (e.getMessage() == null) {
                        Log.e(tag, "RemoveDeviceOwner  error: packageName is invalid or not Owner");
                        throw new Exception("[RemoveDeviceOwner]  error: packageName is invalid or not Owner");
                    } else {
                        Log.e(tag, "RemoveDeviceOwner  error:" + e.getMessage());
                        throw new Exception("[RemoveDeviceOwner]  error:" + e.getMessage());
                    }
                }
            } else {
                throw new Exception("[RemoveDeviceOwner] Method not available");
            }
        } else {
            throw new Exception("[RemoveDeviceOwner] App not permitted to use this method");
        }
    }

    /**
     * Returns the manager's answer for the package. It is available only on the model checked by
     * name.
     */
    @Override
    @SneakyThrows
    public boolean IsAppForeground(String packageName) {
        if (!isMethodPermitted("IsAppForeground")) {
            Log.i(tag, "IsAppForeground " + packageName);
            if (Build.MODEL.equals("GPOS780")) {
                try {
                    return (boolean) clsPOS.getMethod("isForeground", new Class[]{String.class}).invoke(objWangPos, packageName);
                } catch (Exception e) {
                    Log.e(tag, "IsAppForeground  error:" + e.getMessage());
                    throw new Exception("[IsAppForeground]  error:" + e.getMessage());
                }
            } else {
                throw new Exception("[IsAppForeground] Method not available");
            }
        } else {
            throw new Exception("[IsAppForeground] App not permitted to use this method");
        }
    }

    /**
     * Available only on the model checked by name, and refused for a CUSTOMER key. The modes map
     * to 0 through 4 in the order of the cases; for example, BLOCK_ALL_EXCEPT_HID sends 3. An
     * unmapped constant throws before the manager is called.
     */
    @Override
    @SneakyThrows
    public void SetUSBCommunicationMode(USB_MODE usbMode) {
        if (!isMethodPermitted("SetUSBCommunicationMode")) {
            Log.i(tag, "SetUSBCommunicationMode " + usbMode);
            if (Build.MODEL.equals("GPOS780")) {
                boolean signatureIsCustomer = false;

                //get app signature
                if (isCustomerBuild()) {
                    signatureIsCustomer = true;
                }

                if (!signatureIsCustomer) {
                    int modo = 0; //DEFAULT
                    switch (usbMode) {
                        case UNBLOCK_ALL:
                            modo = 0;
                            break;
                        case BLOCK_ALL:
                            modo = 1;
                            break;
                        case BLOCK_ALL_EXCEPT_PRINTER:
                            modo = 2;
                            break;
                        case BLOCK_ALL_EXCEPT_HID:
                            modo = 3;
                            break;
                        case BLOCK_ALL_EXCEPT_PRINTER_AND_HID:
                            modo = 4;
                            break;
                        default:
                            throw new Exception("[SetUSBCommunicationMode] mode not available");
                    }
                    try {
                        clsPOS.getMethod("setUSBCommunicationMode", new Class[]{int.class}).invoke(objWangPos, modo);
                    } catch (Exception e) {
                        Log.e(tag, "SetUSBCommunicationMode  error:" + e.getMessage());
                        throw new Exception("[SetUSBCommunicationMode]  error:" + e.getMessage());
                    }
                } else {
                    throw new Exception("Application signature is not enhanced");
                }
            } else {
                throw new Exception("[SetUSBCommunicationMode] Method not available");
            }
        } else {
            throw new Exception("[SetUSBCommunicationMode] App not permitted to use this method");
        }
    }

    /**
     * Available only on the model checked by name, and refused for a CUSTOMER key. The SIM value
     * is shifted up by one, so 0 becomes slot 1. Each network type becomes the fixed code in the
     * switch; for example, NETWORK_MODE_2G_ONLY sends 1, and other types throw. Returns the
     * manager's result.
     */
    @Override
    @SneakyThrows
    public boolean SetPreferredNetworkType(SIM_CARD simCard, NETWORK_TYPE networkType) {
        if (!isMethodPermitted("SetPreferredNetworkType")) {
            Log.i(tag, "SetPreferredNetworkType " + simCard + " | " + networkType);
            if (Build.MODEL.equals("GPOS780")) {
                boolean signatureIsCustomer = false;

                //get app signature
                if (isCustomerBuild()) {
                    signatureIsCustomer = true;
                }

                if (!signatureIsCustomer) {
                    int valNetworkMode = 0;
                    switch (networkType) {
                        case NETWORK_MODE_3G_ONLY:
                            valNetworkMode = 2;
                            break;
                        case NETWORK_MODE_2G_3G:
                            valNetworkMode = 0;
                            break;
                        case NETWORK_MODE_2G_3G_4G:
                            valNetworkMode = 9;
                            break;
                        case NETWORK_MODE_2G_ONLY:
                            valNetworkMode = 1;
                            break;
                        case NETWORK_MODE_4G_ONLY:
                            valNetworkMode = 11;
                            break;
                        default:
                            throw new Exception("[SetPreferredNetworkType] networkType not available");
                    }

                    try {
                        // This is the only place in the method that returns normally. Every other
                        // path throws.
                        return (boolean) clsPOS.getMethod("setPreferredNetworkType", new Class[]{int.class, int.class}).invoke(objWangPos, simCard.getValue() + 1, valNetworkMode);
                    } catch (Exception e) {
                        Log.e(tag, "SetPreferredNetworkType  error:" + e.getMessage());
                        throw new Exception("[SetPreferredNetworkType]  error:" + e.getMessage());
                    }
                } else {
                    throw new Exception("Application signature is not enhanced");
                }
            } else {
                throw new Exception("[SetPreferredNetworkType] Method not available");
            }
        } else {
            throw new Exception("[SetPreferredNetworkType] App not permitted to use this method");
        }
    }

    @Override
    public void TransitionAnimationEnabled(boolean enabled) throws Exception {
        throw new Exception("[TransitionAnimationEnabled] Method not available");
    }

    @Override
    public boolean PowerSaveModeSet(boolean enabled) throws Exception {
        throw new Exception("[PowerSaveModeSet] Method not available");
    }

    @Override
    public boolean IsMenuKeyEnabled() throws Exception {
        throw new Exception("[IsMenuKeyEnabled] Method not available");
    }

    @Override
    public boolean IsBackKeyEnabled() throws Exception {
        throw new Exception("[IsBackKeyEnabled] Method not available");
    }

    @Override
    public boolean IsHomeKeyEnabled() throws Exception {
        throw new Exception("[IsHomeKeyEnabled] Method not available");
    }

    @Override
    public void RemoveAnimationVisibilitySet(boolean enabled) throws Exception {
        throw new Exception("[RemoveAnimationVisibilitySet] Method not available");
    }

    @Override
    public void SetDefaultLanguage(String language) throws Exception {
        throw new Exception("[SetDefaultLanguage] Method not available");
    }

    @Override
    public void EnableNightLight(boolean enabled) throws Exception {
        throw new Exception("[EnableNightLight] Method not available");
    }

    @Override
    public void EnableClipboardOverlay(boolean enabled) throws Exception {
        throw new Exception("[EnableClipboardOverlay] Method not available");
    }

    @Override
    public void SystemChangeEnable(boolean enabled) throws Exception {
        throw new Exception("[SystemChangeEnable] Method not available");
    }

    @Override
    public void EnableBrightnessReduction(boolean enabled, int level) throws Exception {
        throw new Exception("[enableBrightnessReduction] Method not available");
    }

    @Override
    public int ClearUserDataGS(String... exception) throws Exception {
        throw new Exception("[ClearUserDataGS] Method not available");
    }

    /**
     * Available only on the model checked by name, and refused for a CUSTOMER key. The boxed flag
     * is unboxed by the reflective call, so a null argument fails there and surfaces as the
     * wrapped error.
     */
    @Override
    @SneakyThrows
    public void C1VisibleMenusConfiguration(Boolean enabled) {
        if (!isMethodPermitted("C1VisibleMenusConfiguration")) {
            Log.i(tag, "C1VisibleMenusConfiguration " + enabled);
            if (Build.MODEL.equals("GPOS780")) {

                boolean signatureIsCustomer = false;

                //get app signature
                if (isCustomerBuild()) {
                    signatureIsCustomer = true;
                }

                if (!signatureIsCustomer) {
                    try {
                        clsPOS.getMethod("setSpecialVisibleMenusConfiguration", new Class[]{boolean.class}).invoke(objWangPos, enabled);
                    } catch (Exception e) {
                        Log.e(tag, "C1VisibleMenusConfiguration  error:" + e.getMessage());
                        throw new Exception("[C1VisibleMenusConfiguration]  error:" + e.getMessage());
                    }

                } else {
                    throw new Exception("Application signature is not enhanced");
                }

            } else {
                throw new Exception("[C1VisibleMenusConfiguration] Method not available");
            }
        } else {
            throw new Exception("[C1VisibleMenusConfiguration] App not permitted to use this method");
        }
    }

    /**
     * The manager takes the flag as the string "1" or "0", not as a boolean.
     */
    private void setScheduledRebootEnabled(boolean enabled) throws Exception {
        // Only ScheduledRebootSet calls this, and always with true, so nothing in this class turns
        // scheduled reboot off.
        clsPOS.getMethod("enableScheduledReboot", new Class[]{String.class}).invoke(objWangPos, enabled ? "1" : "0");
    }

    /**
     * The manager returns comma-separated fields with the time first, as written by
     * ScheduledRebootSet. Only that first field is returned, or the whole string if it has no
     * comma.
     */
    @Override
    @SneakyThrows
    public String GetScheduledReboot() {
        if (!isMethodPermitted("GetScheduledReboot")) {
            String res = (String) clsPOS.getMethod("getScheduledReboot", null).invoke(objWangPos);
            return res.split(",")[0];
        } else {
            throw new Exception("[GetScheduledReboot] App not permitted to use this method");
        }
    }

    /**
     * Only the length is checked, so any string of up to five characters passes, even one not in
     * HH:mm form. The manager receives the time followed by seven "true" fields: "08:30" becomes
     * "08:30,true,true,true,true,true,true,true". Scheduled reboot is then switched on.
     */
    @Override
    public void ScheduledRebootSet(String time) throws Exception {
        if (!isMethodPermitted("ScheduledRebootSet")) {
            // For example, '8:30' (4 characters) and 'abcde' (5) pass, while '08:300' (6) throws.
            // A null time throws NullPointerException here.
            if (time.length() > "HH:mm".length()) {
                throw new Exception("wrong time format: 'HH:mm'");
            }
            clsPOS.getMethod("setScheduledReboot", new Class[]{String.class}).invoke(objWangPos, time + ",true,true,true,true,true,true,true");
            // Enabling comes after the time is stored. If the first call throws, scheduled reboot
            // is not switched on.
            setScheduledRebootEnabled(true);
        } else {
            throw new Exception("[ScheduledRebootSet] App not permitted to use this method");
        }
    }

    /**
     * Rejects a null or whitespace-only name and any path that is not an existing, readable
     * regular file. The caller owns the returned stream and must close it.
     */
    private InputStream openFirmwareFile(String fileName) throws Exception {
        if (fileName == null || fileName.trim().isEmpty()) {
            throw new Exception("File Name is NULL");
        }
        File f = new File(fileName);
        if (f.exists() && f.isFile() && f.canRead()) {
            return new FileInputStream(f);
        }
        throw new Exception("File Not Found!");
    }

    /**
     * Flashes the MCU in three stages through processData. Operation 1 sends the first 0x100
     * bytes, operation 2 sends the rest in 1024-byte chunks, and operation 3 sends a zero-length
     * finish notice. It returns 0 only after the finish reply is accepted; every failure,
     * including a missing or empty file, is thrown.
     */
    @Override
    @SneakyThrows
    public int UpdateFirmwareSP(String path) {
        // The gate is inverted here: true means refused, so the method throws at once. The rest
        // runs only when UpdateFirmwareSP is allowed.
        if (isMethodPermitted("UpdateFirmwareSP")) {
            throw new Exception("[UpdateFirmwareSP] App not permitted to use this method");
        }
        int index = 0;
        int[] statusResult = new int[1];
        byte[] outBuffer = new byte[50];
        // Waits for the hardware client before opening the file. On the main thread the client may
        // still be null, and the first processData call then throws.
        awaitInit();
        InputStream file = openFirmwareFile(path);
        // For a regular file, available() gives its remaining size, used as the image length.
        int fileSize = file.available();
        if (fileSize == 0) {
            file.close();
            throw new Exception("File Is Empty");
        }
        byte[] inputData = new byte[fileSize];
        // One read call fills the buffer. srcLen is whatever that call returned, and it is the
        // length reported in every stage from here on.
        int srcLen = file.read(inputData);
        file.close();
        // copyOfRange pads with zeros, so this first block is always 256 bytes.
        byte[] dataBuff = Arrays.copyOfRange(inputData, index, index + 0x100);
        // Stage 1 reports the total length srcLen and offset 0. statusResult is filled by the
        // client but never checked; only outBuffer is.
        authorizedBinderClient.processData(1, srcLen, index, dataBuff.length, dataBuff, outBuffer, statusResult);
        Log.d(tag, "Update: [1, " + srcLen + ", " + index + ", " + outBuffer[0] + ", " + outBuffer[1] + "]");
        // Only the low four bits of the status byte are compared; the second byte must be zero.
        if ((outBuffer[0] & (byte) 15) != 1) {
            throw new Exception("Failed during the of upgrade error:a_bOutBuffer[0] != 0x01 1   is  " + outBuffer[0]);
        }
        if (outBuffer[1] != 0) {
            throw new Exception("Failed during the of upgrade error: " + outBuffer[1]);
        }
        int nlen = 1024;
        // For a 2000-byte image: stage 1 covers bytes 0 to 255, then chunks start at 256 (1024
        // bytes) and 1280 (720 bytes, the shortened last chunk), and the loop ends with index at
        // 2000. An image of 256 bytes or fewer skips the loop and leaves index at 256.
        for (index = 0x100; index < srcLen; index += nlen) {
            // The reply buffer is cleared first, so a reply that writes nothing fails the check.
            Arrays.fill(outBuffer, (byte) 0x00);
            if ((index + nlen) > srcLen) {
                nlen = srcLen - index;
            }
            byte[] sendPacket = Arrays.copyOfRange(inputData, index, index + nlen);
            authorizedBinderClient.processData(2, srcLen, index, sendPacket.length, sendPacket, outBuffer, statusResult);
            // Here the whole status byte must equal 0x02.
            if (outBuffer[0] != 0x02 || outBuffer[1] != 0) {
                String sErr = "Update Firmware Error 2   is  " + (outBuffer[0] != 0x02 ? outBuffer[0] : outBuffer[1]);
                Log.e(tag, sErr);
                throw new Exception(sErr);
            }
            // Progress is (index + nlen) / srcLen as a percentage. For the 2000-byte example the
            // lines read 64.00 and 100.00.
            Log.d(tag, "Update: " + new DecimalFormat("0.00").format((float) (index + nlen) / (float) srcLen * 100));
        }
        Arrays.fill(outBuffer, (byte) 0x00);
        // The finish notice is a single zero byte with length 0.
        authorizedBinderClient.processData(3, srcLen, index, 0, new byte[1], outBuffer, statusResult);
        // As in stage 1, only the low four bits are compared, here against 3, and the second byte
        // must be zero.
        if ((outBuffer[0] & (byte) 15) != 3) {
            throw new Exception("Finish Notify Update Error 3 is " + (outBuffer[0] & (byte) 15));
        }
        if (outBuffer[1] != 0) {
            throw new Exception("Notify Upgrade error 3 is " + (outBuffer[1] & (byte) 15));
        }
        return 0;
    }
}
