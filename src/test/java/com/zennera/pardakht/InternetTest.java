package com.zennera.pardakht;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.zennera.pardakht.ui.fragment.first.child.InternetPlanFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InternetTest extends Harness {
    private static final String PACKS = "{\"data\":["
            + "{\"id\":31,\"title\":\"3 GB\",\"price\":12000,\"period\":\"1W\"},"
            + "{\"id\":32,\"title\":\"100 GB\",\"price\":250000,\"period\":\"1Y\"},"
            + "{\"id\":33,\"title\":\"50 GB\",\"price\":150000,\"period\":\"6M\"}]}";

    private RecyclerView plans(String number) throws Exception {
        reply("/internetpack/rightel", 200, PACKS);
        home();
        tap(R.id.llInternet);
        ((EditText) view(R.id.etNumber)).setText(number);
        tap(R.id.tvNext);
        assertTrue(top() instanceof InternetPlanFragment);
        RecyclerView list = (RecyclerView) view(R.id.rvPlan);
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
        list.layout(0, 0, 1000, 5000);
        assertEquals(1, list.getChildCount());
        assertEquals("100 GB", text(list.getChildAt(0), R.id.tvDataSize));

        list.getChildAt(0).performClick();
        assertPaid("/payment", "internetpack", "rightel-32", "09211234567", "77");
    }

    @Test
    public void refusedPaymentOpensNothing() throws Exception {
        reply("/payment", 200, "{\"success\":false,\"message\":\"refused\"}");
        RecyclerView list = plans("09211234567");
        list.getChildAt(1).performClick();
        request("/payment");
        settle();
        assertNull(started());
        assertTrue(view(R.id.tvNext).isEnabled());
    }
}
