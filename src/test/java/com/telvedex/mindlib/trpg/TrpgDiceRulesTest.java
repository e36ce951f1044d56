package com.telvedex.mindlib.trpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.account.AccountTestSupport;
import com.telvedex.mindlib.fragment.trpg.TrpgCombatRoundDialogFragment;
import com.telvedex.mindlib.fragment.trpg.TrpgModuleCopyDialogFragment;
import com.telvedex.mindlib.fragment.trpg.TrpgRoleCardComparator;
import com.telvedex.mindlib.fragment.trpg.TrpgRoomShareDialogFragment;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Dice maths, combat order and the room pieces that have no host in this version (issue 25). */
@RunWith(MindTestRunner.class)
public class TrpgDiceRulesTest {
    private final TrpgDiceUtils dice = TrpgDiceUtils.getInstance();
    private AppCompatActivity host;

    @After
    public void tearDown() {
        if (host != null) {
            host.finish();
        }
    }

    private <T extends DialogFragment> T show(T dialog, Bundle args) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static TrpgRoleCardInfo card(String name, int dex) {
        TrpgRoleCardInfo card = new TrpgRoleCardInfo();
        card.setNickname(name);
        TrpgBaseAttribute attribute = new TrpgBaseAttribute();
        attribute.setDex(dex);
        card.setBaseAttribute(attribute);
        return card;
    }

    private void between(String cmd, int min, int max) {
        for (int i = 0; i < 200; i++) {
            int v = dice.rollTotal(cmd);
            assertTrue(cmd + " gave " + v, v >= min && v <= max);
        }
    }

    @Test
    public void dice_commands_stay_in_range() {
        between(".r3d6", 3, 18);
        between(".rd", 1, 100);
        between(".r2d6+3", 5, 15);
        between(".r3d6-2", 1, 16);
        assertEquals(1, dice.rollTotal("。r1d1"));
        assertEquals(7, dice.rollTerm("7"));
        between(".r5000d1", 1000, 1000);
        dice.rollTotal(".r3x6");
    }

    @Test
    public void combat_order_by_dex_with_stable_ties() {
        List<TrpgRoleCardInfo> cards = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            TrpgRoleCardInfo card = new TrpgRoleCardInfo();
            TrpgBaseAttribute attribute = new TrpgBaseAttribute();
            attribute.setDex(50 + i % 3 * 10);
            card.setBaseAttribute(attribute);
            cards.add(card);
        }
        TrpgRoleCardComparator order = new TrpgRoleCardComparator(dice, cards);
        Collections.sort(cards, order);
        for (int i = 1; i < cards.size(); i++) {
            assertTrue(cards.get(i - 1).getBaseAttribute().getDex() >= cards.get(i).getBaseAttribute().getDex());
            assertTrue(order.compare(cards.get(i - 1), cards.get(i)) <= 0);
        }
    }

    @Test
    public void combat_round_refuses_incomplete_npcs_and_drops_swiped_cards() throws Exception {
        TrpgCombatRoundDialogFragment dialog = new TrpgCombatRoundDialogFragment();
        Field cards = TrpgCombatRoundDialogFragment.class.getDeclaredField("roleCards");   // handed over by the (absent) room screen
        cards.setAccessible(true);
        cards.set(dialog, new ArrayList<>(List.of(card("乙", 50), card("甲", 60), card("丙", 40))));
        List<List<TrpgRoleCardInfo>> started = new ArrayList<>();
        dialog.setOnActionListener(started::add);
        View root = show(dialog, new Bundle()).getView();
        SwipeRecyclerView list = root.findViewById(R.id.trpg_recycler_role_list);

        root.findViewById(R.id.trpg_btn_add_npc).performClick();
        ((EditText) root.findViewById(R.id.trpg_et_add_npc_dex)).setText("70");
        root.findViewById(R.id.trpg_btn_do_add).performClick();                // no name
        assertEquals(host.getString(R.string.trpg_error_npc_data), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);                                                     // the add button takes one click a second
        ((EditText) root.findViewById(R.id.trpg_et_add_npc_name)).setText("守卫");
        ((EditText) root.findViewById(R.id.trpg_et_add_npc_dex)).setText("");
        root.findViewById(R.id.trpg_btn_do_add).performClick();                // no DEX
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());

        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        ((DefaultItemTouchHelper) helper.get(list)).getOnItemMoveListener().onItemDismiss(list.findViewHolderForAdapterPosition(0));
        root.findViewById(R.id.trpg_btn_combat_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, started.size());
        assertEquals("乙,丙", started.get(0).stream().map(TrpgRoleCardInfo::getNickname).collect(Collectors.joining(",")));
    }

    @Test
    public void room_share_dialog_shows_the_qr_code_and_records_the_share() throws Exception {
        MindStubServer server = TestBackend.start();
        com.telvedex.mindlib.app.MindApplication.getMindComponent().getRepository();   // the room screen's injection makes Retrofit
        Bundle args = new Bundle();
        args.putString(TrpgRoomShareDialogFragment.KEY_ROOM_TITLE, "深夜的图书馆");
        args.putString(TrpgRoomShareDialogFragment.KEY_ROOM_ID, "room1");
        args.putLong(TrpgRoomShareDialogFragment.KEY_GROUP_ID, 42L);
        args.putInt(TrpgRoomShareDialogFragment.KEY_SHARE_SOURCE, 3);
        View root = show(new TrpgRoomShareDialogFragment(), args).getView();
        assertEquals("深夜的图书馆", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        AccountTestSupport.await(() -> ((ImageView) root.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, root.findViewById(R.id.tps_qrcode).getVisibility());
        AccountTestSupport.await(() -> server.store().first("Share", r -> r.has("roomId") && "room1".equals(r.get("roomId").getAsString())) != null);
    }

    @Test
    public void module_copy_dialog_shows_its_text_and_quits() {
        Bundle args = new Bundle();
        args.putString("text", "第一章：迷雾");
        TrpgModuleCopyDialogFragment dialog = show(new TrpgModuleCopyDialogFragment(), args);
        assertEquals("第一章：迷雾", ((TextView) dialog.getView().findViewById(R.id.copy_text_view)).getText().toString());
        dialog.getView().findViewById(R.id.quit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }
}
