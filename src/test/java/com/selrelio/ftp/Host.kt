/*
 * Drives the app under Robolectric as a test host. Activities built here are kept so reset() can
 * destroy them. Service start and stop requests, which Robolectric only records, are replayed into
 * ServiceControllers kept by class name. Tests open screens with launch or launchStarted, let
 * services and the main looper make progress with runServices or waitFor, and call reset after
 * each test so the next starts with no live activity, service or database helper. The remaining
 * helpers cover the database's thread rule, list rows and dialog fragments.
 */
package com.selrelio.ftp

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.selrelio.ftp.db.DbHelper
import com.selrelio.ftp.service.FtpService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * Plays the system's part that Robolectric leaves out: it runs the services that the app starts
 * and stops (Robolectric only records them), and runs the main looper while work in the
 * background finishes.
 */
object Host {
    /**
     * Live service controllers keyed by the component's class name, so a repeated start of the
     * same service reaches one instance instead of creating a second.
     */
    private val running = mutableMapOf<String, ServiceController<out Service>>()
    /**
     * Every activity opened through launch, so reset() can destroy those the test left open.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    /**
     * Start ids handed to onStartCommand. reset() never zeroes this counter, so ids keep rising
     * across the tests of one run.
     */
    private var startId = 0

    /** Starts an activity as Android would, up to resumed. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are ready when this returns.
        val controller = Robolectric.buildActivity(type, intent).setup()
        activities.add(controller)
        return controller.get()
    }

    /** The next activity intent the app started, leaving out the permission requests of its start. */
    fun nextStarted(): Intent? {
        while (true) {
            // Each read removes the intent from the recorded queue, so a skipped permission
            // request is consumed. An empty queue gives null, whose action is null, which ends the
            // loop.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (intent?.action != "android.content.pm.action.REQUEST_PERMISSIONS") return intent
        }
    }

    /** Starts the activity that the app asked for next, which must be of the given type. */
    fun <T : Activity> launchStarted(type: Class<T>): T {
        // Throws when the app started nothing, and the assertion fails when it started a different
        // class.
        val intent = nextStarted()!!
        org.junit.Assert.assertEquals(type.name, intent.component!!.className)
        // Passing the same intent gives the new activity the extras the app put in it.
        return launch(type, intent)
    }

    /**
     * Applies recorded stops before starts, so a service stopped and started again in one pass is
     * destroyed and then created anew with the later intent. A start for a name already running
     * only delivers another onStartCommand to that instance. Both queues are drained, so a later
     * call sees only new requests.
     */
    fun runServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStoppedService ?: break
            // A stop for a service never run here finds no controller and is ignored.
            running.remove(intent.component!!.className)?.destroy()
        }
        while (true) {
            val intent = app.nextStartedService ?: break
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = running.getOrPut(name) {
                // The class is loaded by name from the intent's component. create() runs onCreate
                // once for each new instance.
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            // withIntent lets the service see this intent. Flags are zero, and the id is increased
            // before use, so the first start gets 1.
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** Closes the activities, stops every service still running and forgets the app's single database. */
    fun reset() {
        // Activities the test already destroyed are skipped, so each is destroyed only once.
        activities.forEach { if (!it.get().isDestroyed) it.destroy() }
        activities.clear()
        // This flag lives on the class, not the instance, so destroying the service leaves it set;
        // it is cleared here for the next test.
        FtpService.isStartRunning = false
        running.values.forEach { it.destroy() }
        running.clear()
        // The helper sits in a private static field named instance. Reading it reflectively lets
        // the open helper be closed, and setting it to null leaves no helper from this test
        // reachable through it.
        val instance = DbHelper::class.java.getDeclaredField("instance")
        instance.isAccessible = true
        (instance.get(null) as DbHelper?)?.close()
        instance.set(null, null)
    }

    /** Runs work on a background thread, as the database wants, and waits for it. */
    fun <T> background(work: () -> T): T {
        var result: Result<T>? = null
        // runCatching catches an exception from the work, so getOrThrow rethrows it on the calling
        // thread instead of it ending only the worker.
        val thread = Thread { result = runCatching(work) }
        thread.start()
        // join() also makes the worker's write to result visible here before it is read.
        thread.join()
        return result!!.getOrThrow()
    }

    /** The row view at an adapter position, laying the list out first as a screen would. */
    fun row(list: RecyclerView, position: Int): View {
        // The list is measured and laid out at a fixed 1080 by 4000 pixels, so the rows that fit
        // in that height get created and bound. A position beyond them has no holder, and the !!
        // below then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Scrolls the list from top to bottom, laid out one row high with no view cache, so that each
     * row view scrolled off is bound to another item, as on a list longer than the screen.
     */
    fun scrollThrough(list: RecyclerView) {
        // With no cache, a view leaving the window goes straight to the recycled pool instead of
        // keeping its old binding.
        list.setItemViewCacheSize(0)
        for (position in 0 until list.adapter!!.itemCount) {
            // Each step scrolls to the next position and lays out a window only 60 pixels high, so
            // about one row is attached at a time and gets recycled at the next step. With three
            // items, positions 0, 1 and 2 are each bound in turn.
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 60)
        }
    }

    /** The dialog fragment of that type shown last. */
    fun <T : DialogFragment> dialog(activity: AppCompatActivity, type: Class<T>): T {
        // Fragment transactions are committed through the main looper, so it is run first; only
        // then does a dialog that was just shown appear in the fragment list.
        shadowOf(Looper.getMainLooper()).idle()
        // last() throws when no fragment of the type is present.
        return activity.supportFragmentManager.fragments.filterIsInstance(type).last()
    }

    /** Runs the main looper (and the services) until done() holds, or fails after ten seconds. */
    fun waitFor(what: String, done: () -> Boolean) {
        // Wall-clock deadline. The condition is checked at least once, and one that already holds
        // returns after a single round, with no sleep.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Services are run in every round, so a start or stop the main thread requested takes
            // effect before done() is checked.
            runServices()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The pause gives background threads, such as network calls, time to progress between
            // rounds.
            Thread.sleep(20)
        }
    }
}
