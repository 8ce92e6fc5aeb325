/*
 * Tests the internet-pack purchase through the app's screens against canned server replies: a
 * phone number leads to the plan screen, the packs fill a list that a chosen period filters, and a
 * tapped pack becomes a payment request. plans() runs the steps in order (reply, home, tile,
 * number, laid-out list), so most tests start from a filled list. The other tests cover a refused
 * payment, the operator passed on from the number, a period picked before the packs arrive, and a
 * plan screen whose views are destroyed or whose request fails after the user has left.
 */
package com.zennera.pardakht;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.zennera.pardakht.ui.fragment.first.child.InternetFragment;
import com.zennera.pardakht.ui.fragment.first.child.InternetPlanFragment;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InternetTest extends Harness {
    /**
     * Three rightel packs with periods 1W, 1Y and 6M, in that order; id 32 is the only yearly one,
     * so picking the yearly period should leave just the 100 GB row.
     */
    private static final String PACKS = "{\"data\":["
            + "{\"id\":31,\"title\":\"3 GB\",\"price\":12000,\"period\":\"1W\"},"
            + "{\"id\":32,\"title\":\"100 GB\",\"price\":250000,\"period\":\"1Y\"},"
            + "{\"id\":33,\"title\":\"50 GB\",\"price\":150000,\"period\":\"6M\"}]}";

    /**
     * The reply is registered before any navigation, so it is in place whenever the plan screen
     * asks for packs.
     */
    private RecyclerView plans(String number) throws Exception {
        reply("/internetpack/rightel", 200, PACKS);
        home();
        tap(R.id.llInternet);
        next(number);
        return shown();
    }

    private void next(String number) {
        ((EditText) view(R.id.etNumber)).setText(number);
        tap(R.id.tvNext);
        assertTrue(top() instanceof InternetPlanFragment);
    }

    /** The pack list once it has come, laid out. */
    private RecyclerView shown() throws Exception {
        RecyclerView list = (RecyclerView) view(R.id.rvPlan);
        // RecyclerView makes row views only during layout, so the list is measured and laid out by
        // hand, in a box tall enough for every row, before any child is counted.
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void packFromTheHomeTileToTheGateway() throws Exception {
        accept("/payment", "77");
        RecyclerView list = plans("09211234567");
        // No period is picked yet, so all three packs have rows.
        assertEquals(3, list.getChildCount());
        assertEquals("3 GB", text(list.getChildAt(0), R.id.tvDataSize));
        assertEquals("12000 تومان", text(list.getChildAt(0), R.id.tvPrice));
        assertEquals("هفتگی", text(list.getChildAt(0), R.id.tvPlanDate));
        assertEquals("شش ماهه", text(list.getChildAt(2), R.id.tvPlanDate));

        tap(R.id.tvPlan);
        PickerUI picker = (PickerUI) view(R.id.picker_ui_view);
        assertTrue(picker.isPanelShown());
        picker.getChildAt(6).performClick();
        assertFalse(picker.isPanelShown());
        assertEquals("یکساله", ((TextView) view(R.id.tvPlan)).getText().toString());
        // After the period filter, the rows change only on the next layout, so the list is laid
        // out again before counting.
        list.layout(0, 0, 1000, 5000);
        assertEquals(1, list.getChildCount());
        assertEquals("100 GB", text(list.getChildAt(0), R.id.tvDataSize));

        list.getChildAt(0).performClick();
        // The sub-service is the operator and pack id joined by a dash, 32 being the id of the 100
        // GB pack.
        assertPaid("/payment", "internetpack", "rightel-32", "09211234567", "77");
    }

    @Test
    public void refusedPaymentOpensNothing() throws Exception {
        reply("/payment", 200, "{\"success\":false,\"message\":\"refused\"}");
        RecyclerView list = plans("09211234567");
        list.getChildAt(1).performClick();
        // Waits for the payment call; after settling, a refused reply must start no activity and
        // leave Next usable.
        request("/payment");
        settle();
        assertNull(started());
        assertTrue(view(R.id.tvNext).isEnabled());
    }

    @Test
    public void operatorFollowsTheNumberThatIsThere() {
        home();
        tap(R.id.llInternet);
        ((EditText) view(R.id.etNumber)).setText("09211234567");
        // The field already holds a rightel number, but next() overwrites it, so the operator must
        // follow the 0932 number that is there when Next is tapped.
        next("09321234567");
        assertEquals("talia", top().getArguments().getString("operator"));
        assertEquals(View.GONE, view(R.id.pbList).getVisibility());
        back();
        next("09201234567");
        // A 0920 number is expected to give no operator at all.
        assertNull(top().getArguments().getString("operator"));
    }

    @Test
    public void periodPickedBeforeThePacksArriveIsApplied() throws Exception {
        // The 300 ms body delay lets the period be picked before the packs arrive; the filter must
        // still apply once they do.
        reply("/internetpack/rightel", new MockResponse().setBody(PACKS).setBodyDelay(300, TimeUnit.MILLISECONDS));
        home();
        tap(R.id.llInternet);
        next("09211234567");
        tap(R.id.tvPlan);
        ((PickerUI) view(R.id.picker_ui_view)).getChildAt(6).performClick();
        RecyclerView list = shown();
        assertEquals(1, list.getChildCount());
        assertEquals("100 GB", text(list.getChildAt(0), R.id.tvDataSize));
    }

    @Test
    public void planScreenOutlivesItsViews() throws Exception {
        plans("09211234567");
        Fragment plan = top();
        FragmentManager manager = plan.getFragmentManager();
        // Detaching and attaching destroys and rebuilds the fragment's views; the list must come
        // back with all three packs.
        manager.beginTransaction().detach(plan).commitNow();
        manager.beginTransaction().attach(plan).commitNow();
        assertEquals(3, shown().getChildCount());

        // the user leaves before the pack request fails
        reply("/internetpack/rightel", new MockResponse().setBody(PACKS).setBodyDelay(300, TimeUnit.MILLISECONDS)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // The new plan screen's request is delayed 300 ms and then cut off, and the user goes back
        // at once.
        back();
        next("09211234567");
        back();
        // Sleeping past the 300 ms delay lets the failure arrive after the screen has gone; the
        // number screen must still be on top.
        Thread.sleep(500);
        settle();
        assertTrue(top() instanceof InternetFragment);
    }
}
