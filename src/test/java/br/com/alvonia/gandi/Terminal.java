/*
 * Gives each Robolectric test a clean library and ways to wait for its asynchronous work.
 * freshProcess clears the library's static singletons by reflection, so the next
 * GandiProvider.create builds everything anew. ready, onWorker and settle each alternate idling
 * the main looper with short sleeps. Under Robolectric the main looper runs queued work only when
 * idled, so anything the library's threads post to it can run while the test waits. apn builds the
 * ContentValues the tests pass as APNs.
 */
package br.com.alvonia.gandi;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Test helper: a fresh process for each test, and waiting for the library's background binds. */
final class Terminal {

    private Terminal() {
    }

    /** An APN as an app describes it. */
    static ContentValues apn(String name, String apn, String mcc, String mnc) {
        // Only the name, apn, mcc and mnc keys are set; tests later change or compare single keys
        // of these.
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("apn", apn);
        values.put("mcc", mcc);
        values.put("mnc", mnc);
        return values;
    }

    /** Forgets the process-wide singletons a previous test left behind. */
    static void freshProcess() {
        for (Class<?> type : new Class<?>[]{GandiHolder.class, DeviceAccessor.class, SystemManagerImpl.class,
                SdkHelper.class, SdkLicenseService.class}) {
            // Each of these classes keeps its singleton in a static field named instance. Nulling
            // it makes the next lookup construct a new one, so no test sees binder or license
            // state left by an earlier test.
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(GandiLegacy.class, "instance", null);
        ReflectionHelpers.setStaticField(GandiProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(Gandi.class, "instance", null);
        // The binder pools and the POS server use other field names. bound is reset to false as
        // well as posServer to null, so the next bind starts from unbound.
        ReflectionHelpers.setStaticField(BinderPoolClient.class, "binderPool", null);
        ReflectionHelpers.setStaticField(EmvBinderPool.class, "binderPool", null);
        ReflectionHelpers.setStaticField(PosServerManager.class, "bound", false);
        ReflectionHelpers.setStaticField(PosServerManager.class, "posServer", null);
    }

    /** Runs the main looper until the background thread of the implementation has filled field. */
    static <T> T ready(T implementation, String field) throws InterruptedException {
        // Polls at most 1000 times with a 5 ms sleep each, so it gives up after about five seconds
        // of sleeping plus idling time.
        for (int i = 0; i < 1000 && ReflectionHelpers.getField(implementation, field) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checked again after the loop, so a field still null after the last round fails the test
        // with the field's name.
        if (ReflectionHelpers.getField(implementation, field) == null) {
            throw new AssertionError(field + " was never set");
        }
        return implementation;
    }

    /** Runs call on a worker thread, as an app's background work would, running the main looper until it ends. */
    static <T> T onWorker(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        for (int i = 0; i < 1000 && !task.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The loop has already done the waiting, so the 1 ms timeout makes get throw
        // TimeoutException if call still has not finished. An exception thrown by call arrives
        // wrapped in ExecutionException.
        return task.get(1, TimeUnit.MILLISECONDS);
    }

    /** Lets background work that the library started finish, running the main looper meanwhile. */
    static void settle() throws InterruptedException {
        // Runs a fixed ten rounds of 10 ms, about 100 ms in all, with no condition to check;
        // longer work is not waited for.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
