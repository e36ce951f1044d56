package com.telvedex.mindlib.trpg;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.activity.trpg.TrpgRoleToolActivity;
import com.telvedex.mindlib.data.trpg.TrpgOccupationEntry;
import com.telvedex.mindlib.data.trpg.TrpgSkillEntry;
import com.telvedex.mindlib.data.trpg.TrpgWeaponEntry;
import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.presenter.trpg.TrpgRoleToolPresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The COC role-card builder (issue 24, I9): the five steps saved part by part, then published. */
@RunWith(MindTestRunner.class)
public class TrpgRoleToolJobsTest {
    private MindStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    private static TrpgRoleToolPresenter presenter(Activity activity) throws Exception {
        java.lang.reflect.Field field = TrpgRoleToolActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (TrpgRoleToolPresenter) field.get(activity);
    }

    private <T> T info(Class<T> type, JsonObject stored) {
        return com.telvedex.mindlib.utils.GsonUtils.getGson().fromJson(server.store().view("x", stored), type);
    }

    /** Waits until the user's draft card holds the text that one part save sent. */
    private void draft(String author, String sent) throws InterruptedException {
        await(() -> server.store().first("TrpgRoleCard", c -> author.equals(c.get("author").getAsString())
                && c.has("_draft") && c.toString().contains(sent)) != null);
    }

    @Test
    public void create_save_each_step_and_publish() throws Exception {
        JsonObject user = login(server, "调查员");
        TrpgOccupationInfo doctor = info(TrpgOccupationInfo.class, row(server, "TrpgOccupation", "name", "医生", "minCredit", 0, "maxCredit", 99));
        TrpgSkillInfo credit = info(TrpgSkillInfo.class, row(server, "TrpgSkill", "name", "信用评级", "type", 4));
        TrpgSkillInfo library = info(TrpgSkillInfo.class, row(server, "TrpgSkill", "name", "图书馆使用", "type", 1));
        TrpgWeaponInfo pistol = info(TrpgWeaponInfo.class, row(server, "TrpgWeapon", "name", "手枪"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrpgRoleToolActivity.class)
                .putExtra("KEY_EXTRA_MODE", 1).putExtra("KEY_EXTRA_ROLE_ID", "");
        Activity activity = Robolectric.buildActivity(TrpgRoleToolActivity.class, intent).setup().get();
        TrpgRoleToolPresenter presenter = presenter(activity);
        String author = id(user);

        presenter.saveBaseInfo(activity, "", "1920s", 30, "男", "阿卡姆", "波士顿");
        await(() -> true);
        assertEquals(null, server.store().first("TrpgRoleCard", c -> true));   // no name: step 1 is blocked

        EventBus.getDefault().post(new TrpgOccupationEntry(doctor));
        await(() -> true);
        presenter.saveBaseInfo(activity, "哈维", "1920s", 30, "男", "阿卡姆", "波士顿");
        draft(author, "哈维");
        presenter.saveAttributes(activity, 50, 60, 55, 70, 45, 80, 65, 75, 50, 11, 13, 8, 65, 0, "0", 11, 13, 65);
        draft(author, "\"dex\":70");
        EventBus.getDefault().post(new TrpgSkillEntry(100, credit));
        EventBus.getDefault().post(new TrpgSkillEntry(200, library));
        EventBus.getDefault().post(new TrpgWeaponEntry(pistol));
        await(() -> true);
        presenter.saveSkills(activity, List.of(credit), List.of(library));
        draft(author, "interestSkill");
        presenter.saveGoods(activity, List.of(pistol), "手电筒", 30, "小康", "100美元", "10美元", "一栋房子");
        draft(author, "手电筒");
        presenter.saveStory(activity, "高瘦", "无神论", "母亲", "家乡", "怀表", "近视", "无", "黑暗", "一名医生", "同事", "无");
        draft(author, "一名医生");

        presenter.completeRoleCard(activity);
        Intent list = started(activity);
        assertEquals("TrpgMyRoleCardListVC", rnPage(list));
        await(activity::isFinishing);
        List<JsonObject> cards = server.store().find("TrpgRoleCard", c -> author.equals(c.get("author").getAsString()));
        assertEquals(1, cards.size());
        JsonObject card = cards.get(0);
        assertTrue(!card.has("_draft"));
        assertEquals("哈维", card.get("nickname").getAsString());
        assertEquals(id(server.store().first("TrpgOccupation", o -> true)), card.get("occupation").getAsString());
        assertEquals(70, card.getAsJsonObject("baseAttribute").get("dex").getAsInt());
        assertEquals("信用评级", card.getAsJsonArray("classSkill").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("图书馆使用", card.getAsJsonArray("interestSkill").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("手枪", card.getAsJsonArray("weapon").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(30, card.get("creditRating").getAsInt());
        assertEquals("一名医生", card.get("introduce").getAsString());
    }
}
