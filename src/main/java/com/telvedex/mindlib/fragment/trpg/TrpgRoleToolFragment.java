/*
 * Runs a five-step role card editor (basic info, attributes, skills, goods, back story) that can
 * also show a stored card read-only, with every section visible at once. The fragment collects
 * field values and sends them to the presenter. The next button submits the current step, and the
 * save button stores it without moving on. The presenter answers through the RoleCardView
 * callbacks, which fill fields, switch steps and change modes. Picks made on other screens come
 * back as EventBus events or activity results, and these are also passed to the presenter.
 * setPresenter must run before onViewCreated, because that method calls presenter.init.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.data.trpg.TrpgOccupationEntry;
import com.telvedex.mindlib.data.trpg.TrpgSkillEntry;
import com.telvedex.mindlib.data.trpg.TrpgWeaponEntry;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.RoleCardView;
import com.telvedex.mindlib.view.trpg.TrpgSkillWeaponView;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.bilibili.magicasakura.widgets.TintProgressDialog;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.StringUtils;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.telvedex.mindlib.widget.seekbar.SimpleTextWatcher;
import com.telvedex.mindlib.widget.trpg.TrpgAttributeView;
import com.telvedex.mindlib.widget.trpg.TrpgRoleSkillListView;
import com.telvedex.mindlib.widget.trpg.TrpgRoleWeaponListView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.yalantis.ucrop.UCrop;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * COC角色卡
 */
public class TrpgRoleToolFragment extends BaseLoadStatusFragment<TrpgSkillWeaponView> implements RoleCardView {
    /**
     * Root of the card content. It anchors the snackbars from showCardNotice, showCardResult and
     * showRoleCardError, and it is handed to the presenter when exporting from the menu.
     */
    @BindView(R.id.role_card_layout)
    ViewGroup roleCardLayout;
    /**
     * Shows the card id; setRoleCardInfo hides it when that id is empty.
     */
    @BindView(R.id.role_card_id)
    TextView roleCardIdView;

    /**
     * A tap opens the picker with request code 3000, which onActivityResult answers. loadHeader
     * draws the chosen image here as a circle, and browse mode disables the view.
     */
    @BindView(R.id.role_header)
    ImageView headerView;

    /**
     * Set up by setupStepView. showStep moves its current position, and browse mode hides it.
     */
    @BindView(R.id.role_step)
    HorizontalStepView roleStepView;
    /**
     * The five section layouts below are collected into stepLayouts in initViews. Their order
     * there is the step index used by showStep, saveCurrentStep and savePage.
     */
    @BindView(R.id.base_info_layout)
    ViewGroup baseInfoLayout;

    @BindView(R.id.attribute_layout)
    ViewGroup attributeLayout;
    @BindView(R.id.skill_layout)
    ViewGroup skillLayout;
    @BindView(R.id.goods_layout)
    ViewGroup goodsLayout;
    @BindView(R.id.story_layout)
    ViewGroup storyLayout;

    /**
     * Goes back through the presenter without reading or saving any field of the current step.
     */
    @BindView(R.id.previous_btn)
    Button previousBtn;
    /**
     * Submits the current step through saveCurrentStep; the presenter sets its label through
     * setNextButtonText.
     */
    @BindView(R.id.next_btn)
    Button nextBtn;

    /**
     * =================基础信息===========================
     **/
    @BindView(R.id.nickname)
    EditText nicknameView;// 调查员姓名
    /**
     * Not typed into: a tap opens the era list dialog, and the chosen item's text is written here.
     * It is read back when the basic info step is submitted or saved.
     */
    @BindView(R.id.era)
    TextView eraView; // 时代
    /**
     * A tap asks the presenter to open occupation selection. The pick comes back as a
     * TrpgOccupationEntry event, and the name is then written through setOccupation.
     */
    @BindView(R.id.occupation)
    TextView occupationView;// 职业
    /**
     * Filled by setOccupationRequirement and hidden in browse mode.
     */
    @BindView(R.id.occupation_requirement)
    TextView occupationRequiremnetView;
    /**
     * Read with 15 passed as the default to parseIntOrDefault. setRoleCardInfo writes the age back
     * as a decimal string.
     */
    @BindView(R.id.age)
    EditText ageView;// 年龄
    @BindView(R.id.gender)
    EditText genderView;// 性别
    @BindView(R.id.address)
    EditText addressView; // 居住地
    @BindView(R.id.birthplace)
    EditText birthplaceView;// 出生地

    /**
     * =================属性====================
     **/
    @BindView(R.id.action_layout)
    ViewGroup actionLayout;
    @BindView(R.id.str)
    TrpgAttributeView strAttributeView;// 力量
    @BindView(R.id.con)
    TrpgAttributeView conAttributeView;// 体质
    @BindView(R.id.siz)
    TrpgAttributeView sizeAttributeView;// 体型
    @BindView(R.id.dex)
    TrpgAttributeView dexAttributeView;// 敏捷
    @BindView(R.id.app)
    TrpgAttributeView appAttributeView;// 外貌
    @BindView(R.id.inte)
    TrpgAttributeView intAttributeView;// 智力
    @BindView(R.id.pow)
    TrpgAttributeView powAttributeView;// 意志
    @BindView(R.id.edu)
    TrpgAttributeView eduAttributeView;// 教育
    @BindView(R.id.luck)
    TrpgAttributeView luckAttributeView;// 幸运
    /**
     * Computed, never entered. The attribute watcher puts the sum of the eight base attributes in
     * the first value, and that sum plus luck in the second.
     */
    @BindView(R.id.total)
    TrpgAttributeView totalAttributeView;// 总和
    /**
     * Holds the random and history buttons. Browse mode hides it, along with the action layout and
     * the occupation requirement view.
     */
    @BindView(R.id.attr_control_layout)
    ViewGroup attrControlLayout;
    /**
     * Asks the presenter to roll a new set of attributes.
     */
    @BindView(R.id.attr_random_btn)
    FButton attrRandomBtn;
    /**
     * Asks the presenter for earlier rolls. The list comes back through showAttributeHistory.
     */
    @BindView(R.id.attr_history_btn)
    FButton attrHistoryBtn;
    /**
     * For hp, mp and san, the first value is the current amount and the second is the total. Both
     * step readers and setBaseValues use that pairing.
     */
    @BindView(R.id.hp)
    TrpgAttributeView hpAttributeView;// 生命值
    @BindView(R.id.mp)
    TrpgAttributeView mpAttributeView;// 魔法值
    @BindView(R.id.mov)
    TrpgAttributeView movAttributeView;// 行动力
    @BindView(R.id.san)
    TrpgAttributeView sanAttributeView;// 理智值
    @BindView(R.id.phy)
    TrpgAttributeView phyAttributeView;
    @BindView(R.id.db)
    TrpgAttributeView dbAttributeView;
    /**
     * Chosen from a list dialog rather than typed. The view shows the item text while the
     * presenter gets the item index; mental status works the same way.
     */
    @BindView(R.id.body_status)
    TrpgAttributeView bodyStatusAttributeView;// 身体状疗
    @BindView(R.id.mental_status)
    TrpgAttributeView mentalStatusAttributeView;// 精神状态

    /** =====================技能楼层=================================*/
    @BindView(R.id.class_skill_module_title_view)
    ModuleTitleView classSkillModuleView;
    /**
     * Tapping a row asks before removing that skill, and the add entry opens class skill selection
     * through the presenter.
     */
    @BindView(R.id.class_skill_list_view)
    TrpgRoleSkillListView classSkillListView;// 职业技能列表
    /**
     * The first value holds classPoint and the second holds classTotal, as written by
     * setSkillPoints; the interest points view uses the same pairing.
     */
    @BindView(R.id.class_skill_point)
    TrpgAttributeView classSkillPointAttributeView;// 总点数
    @BindView(R.id.interest_skill_module_title_view)
    ModuleTitleView interestSkillModuleView;
    /**
     * Wired like the class list, but setShowClassPoint(false) is applied to it.
     */
    @BindView(R.id.interest_skill_list_view)
    TrpgRoleSkillListView interestSkillListView;// 兴趣技能
    @BindView(R.id.interest_skill_point)
    TrpgAttributeView interestSkillPointAttributeView;// 总点数

    /**
     * ========================物品楼层================================
     **/
    @BindView(R.id.weapon_list_view)
    TrpgRoleWeaponListView weaponListView;// 武器列表
    /**
     * A plain input box; its text is sent as-is with the goods step and disabled in browse mode.
     */
    @BindView(R.id.goods)
    EditText goodsView;// 物品列表
    @BindView(R.id.credit)
    TrpgAttributeView creditAttributeView;// 信誉度
    @BindView(R.id.living_standard)
    TrpgAttributeView livingStandardAttributeView;// 花销（生活）
    @BindView(R.id.cash)
    TrpgAttributeView cashAttributeView;// 花销（现金）
    @BindView(R.id.consume)
    TrpgAttributeView consumeAttributeView;// 花销（消费）
    @BindView(R.id.other_assets)
    EditText otherAssetsView;// 其它财产

    /** ==================故事楼层==================================**/
    @BindView(R.id.apperance)
    TrpgAttributeView apperanceAttributeView;// 形象
    /**
     * Story values are read as text and passed unchanged to the presenter on the last step.
     */
    @BindView(R.id.faith)
    TrpgAttributeView faithAttributeView;// 信仰
    @BindView(R.id.important_people)
    TrpgAttributeView importantPeopleAttributeView;// 重要之人
    @BindView(R.id.important_place)
    TrpgAttributeView importantPlaceAttributeView;// 意义非凡之地
    @BindView(R.id.precious_thing)
    TrpgAttributeView preciousThingAttributeView;// 宝贵之物
    @BindView(R.id.feature)
    TrpgAttributeView featureAttributeView;// 特质
    @BindView(R.id.wound)
    TrpgAttributeView woundAttributeView;// 隐藏伤痕
    @BindView(R.id.fear)
    TrpgAttributeView fearAttributeView;// 恐惧症
    @BindView(R.id.introduce)
    EditText introduceView;// 自我介绍
    @BindView(R.id.partner)
    EditText partnerView;// 伙伴
    @BindView(R.id.myth)
    EditText mythView;// 神话事件

    /**
     * Shown only when setOwnerMode receives true.
     */
    @BindView(R.id.save_page_btn_layout)
    ViewGroup savePageBtnLayout;// 保存按钮
    /**
     * Saves the visible step through savePage. Clicks are throttled, so only the first one in each
     * second counts.
     */
    @BindView(R.id.save_page_btn)
    Button savePageBtn;

    /** =========================分页与隐藏的组件========================**/
    private ArrayList<ViewGroup> stepLayouts = new ArrayList<>(5);// 基础信息、属性、技能、物品、故事
    /**
     * Views that setBrowseMode hides. They are added by registerEditableViews.
     */
    private ArrayList<View> hiddenViews = new ArrayList<>();// 在浏览模式下需要隐藏的组件
    /**
     * Input boxes that setBrowseMode disables.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();// 输入框组件
    /**
     * Every attribute-style view on the card, across all five sections. setBrowseMode turns off
     * editing and hides the icon on each one.
     */
    private ArrayList<TrpgAttributeView> attributeViews = new ArrayList<>();// 属性组件

    /**
     * Toggled by showShareFooter and hideShareFooter.
     */
    @BindView(R.id.share_footer_layout)
    ViewGroup shareFooterLayout;
    /**
     * Given through setPresenter. It is called from listeners, from menu preparation and from
     * onViewCreated, so it must be set before the view is created and before the menu is prepared.
     */
    private TrpgSkillWeaponView presenter;
    /**
     * Created on first use by showLoadingDialog and then reused. It stays null until then, which
     * is why hideLoadingDialog checks it.
     */
    private TintProgressDialog loadingDialog;

    /**
     * Set in initLoadService during onCreateView. Every status method switches its callbacks, so
     * they only work once the view exists.
     */
    private LoadService loadService;

    public static TrpgRoleToolFragment newInstance() {
        return new TrpgRoleToolFragment();
    }

    /**
     * One watcher instance is shared by the nine entered attributes, so editing any of them
     * recomputes the totals from all nine current values. The method also wires the two status
     * dialogs and the random and history buttons.
     */
    private void bindAttributeWatchers() {
        SimpleTextWatcher attributeWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // All nine values are read fresh on every change, rather than only the field that
                // fired.
                int str = ParseUtils.parseIntOrZero(strAttributeView.getValue());
                int con = ParseUtils.parseIntOrZero(conAttributeView.getValue());
                int siz = ParseUtils.parseIntOrZero(sizeAttributeView.getValue());
                int dex = ParseUtils.parseIntOrZero(dexAttributeView.getValue());
                int app = ParseUtils.parseIntOrZero(appAttributeView.getValue());
                int inte = ParseUtils.parseIntOrZero(intAttributeView.getValue());
                int pow = ParseUtils.parseIntOrZero(powAttributeView.getValue());
                int edu = ParseUtils.parseIntOrZero(eduAttributeView.getValue());
                int luck = ParseUtils.parseIntOrZero(luckAttributeView.getValue());
                // 不计幸运的属性总和
                int baseTotal = str + con + siz + dex + app + inte + pow + edu;
                // 计算幸运的属性总和
                int total = baseTotal + luck;

                // Example: str 50, con 60, siz 65, dex 70, app 40, int 75, pow 55 and edu 80 give
                // a first value of 495. With luck 45, the second value becomes 540.
                totalAttributeView.setValue(baseTotal);
                totalAttributeView.setSecondValue(total);

                // Luck is left out. Only the eight base attributes go to the presenter, on every
                // edit of any of the nine fields.
                presenter.onBaseAttributesChanged(str, con, siz, dex, app, inte, pow, edu);
            }
        };

        // The total view gets no watcher, because it is only written by this code and by
        // setAttributes.
        strAttributeView.setTextWatcher(attributeWatcher);
        conAttributeView.setTextWatcher(attributeWatcher);
        sizeAttributeView.setTextWatcher(attributeWatcher);
        dexAttributeView.setTextWatcher(attributeWatcher);
        appAttributeView.setTextWatcher(attributeWatcher);
        intAttributeView.setTextWatcher(attributeWatcher);
        powAttributeView.setTextWatcher(attributeWatcher);
        eduAttributeView.setTextWatcher(attributeWatcher);
        luckAttributeView.setTextWatcher(attributeWatcher);

        // These two open list dialogs instead of letting the user edit text.
        bodyStatusAttributeView.setOnClickListener(v -> showBodyStatusDialog());
        mentalStatusAttributeView.setOnClickListener(v -> showMentalStatusDialog());

        attrRandomBtn.setOnClickListener(v -> presenter.randomAttributes());
        attrHistoryBtn.setOnClickListener(v -> presenter.loadAttributeHistory());
    }

    /**
     * Reads the fields of the step the presenter reports as current and submits them. Steps 0 to 4
     * match the stepLayouts order; any other step number sends nothing.
     */
    private void saveCurrentStep() {
        int step = presenter.getCurrentStep();
        if (step == 0) {
            // An age that fails to parse falls back to the 15 given here, so the basic info step
            // always sends a number.
            int age = ParseUtils.parseIntOrDefault(ageView.getText().toString(), 15);
            String nickname = nicknameView.getText().toString();
            String era = eraView.getText().toString();
            String gender = genderView.getText().toString();
            String address = addressView.getText().toString();
            String birthplace = birthplaceView.getText().toString();
            // 基础信息
            presenter.submitBaseInfo(getContext(), nickname, era, age, gender, address, birthplace);
        } else if (step == 1) {
            int str = ParseUtils.parseIntOrZero(strAttributeView.getValue());
            int con = ParseUtils.parseIntOrZero(conAttributeView.getValue());
            int siz = ParseUtils.parseIntOrZero(sizeAttributeView.getValue());
            int dex = ParseUtils.parseIntOrZero(dexAttributeView.getValue());
            int app = ParseUtils.parseIntOrZero(appAttributeView.getValue());
            int inte = ParseUtils.parseIntOrZero(intAttributeView.getValue());
            int pow = ParseUtils.parseIntOrZero(powAttributeView.getValue());
            int edu = ParseUtils.parseIntOrZero(eduAttributeView.getValue());
            int luck = ParseUtils.parseIntOrZero(luckAttributeView.getValue());
            int mov = ParseUtils.parseIntOrZero(movAttributeView.getValue());
            int phy = ParseUtils.parseIntOrZero(phyAttributeView.getValue());
            // Totals come from the second value and current amounts from the first, matching how
            // setBaseValues writes them.
            int hpTotal = ParseUtils.parseIntOrZero(hpAttributeView.getSecondValue());
            int mpTotal = ParseUtils.parseIntOrZero(mpAttributeView.getSecondValue());
            int sanTotal = ParseUtils.parseIntOrZero(sanAttributeView.getSecondValue());

            int hp = ParseUtils.parseIntOrZero(hpAttributeView.getValue());
            int mp = ParseUtils.parseIntOrZero(mpAttributeView.getValue());
            int san = ParseUtils.parseIntOrZero(sanAttributeView.getValue());
            // Damage bonus is sent as raw text and is not parsed.
            String db = dbAttributeView.getValue();

            // 属性
            presenter.submitAttributes(getContext(), str, con, siz, dex, app, inte, pow, edu, luck, hpTotal, mpTotal, mov, sanTotal, phy, db, hp, mp, san);
        } else if (step == 2) {
            // 技能
            presenter.submitSkills(getContext(), classSkillListView.getDataList(), interestSkillListView.getDataList());
        } else if (step == 3) {
            // 物品
            int credit = ParseUtils.parseIntOrZero(creditAttributeView.getValue());
            // Credit is the only goods field parsed as a number; living standard, cash and consume
            // stay text.
            String goods = goodsView.getText().toString();
            String livingStandard = livingStandardAttributeView.getValue();
            String cash = cashAttributeView.getValue();
            String consume = consumeAttributeView.getValue();
            String otherAssets = otherAssetsView.getText().toString();
            presenter.submitGoods(getContext(), weaponListView.getDataList(), goods, credit, livingStandard, cash, consume, otherAssets);
        } else if (step == 4) {
            // 背景故事
            String apperance = apperanceAttributeView.getValue();
            String faith = faithAttributeView.getValue();
            String importantPeople = importantPeopleAttributeView.getValue();
            String importantPlace = importantPlaceAttributeView.getValue();
            String preciousThing = preciousThingAttributeView.getValue();
            String feature = featureAttributeView.getValue();
            String wound = woundAttributeView.getValue();
            String fear = fearAttributeView.getValue();

            String introduce = introduceView.getText().toString();
            String partner = partnerView.getText().toString();
            String myth = mythView.getText().toString();

            presenter.submitStory(getContext(), apperance, faith, importantPeople, importantPlace, preciousThing, feature, wound, fear, introduce, partner, myth);
            // Only the story step also asks the presenter to complete the card. Submitting the
            // story first means its data is handed over before completion.
            presenter.completeRoleCard(getContext());
        }
    }

    /**
     * Wires the era tap, the occupation tap and the avatar click. The avatar passes request code
     * 3000, which onActivityResult must check. throttleFirst keeps only the first tap in each
     * one-second window, so two taps 0.3 s apart open the picker once.
     */
    private void bindHeaderActions() {
        eraView.setOnClickListener(v -> showEraDialog());

        // Only the context is passed; the chosen occupation returns later through
        // onSelectOccupationEvent.
        occupationView.setOnClickListener(v -> presenter.selectOccupation(getContext()));

        // 点击头像选择图片，1秒内只响应一次
        com.jakewharton.rxbinding.view.RxView.clicks(headerView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> presenter.pickHeaderImage(TrpgRoleToolFragment.this, 3000));
    }

    /**
     * Both skill lists report value edits to the same presenter method. Item taps ask for
     * confirmation before removal, and add taps open the matching selection.
     */
    private void bindSkillLists() {
        // 职业技能列表
        classSkillListView.setOnItemClickListener(new TrpgRoleSkillListView.SkillItemListener() {
            @Override
            public void onAddClick() {
                presenter.selectClassSkill(getContext());
            }

            @Override
            public void onItemClick(TrpgSkillInfo skill, int position) {
                confirmRemoveClassSkill(skill, position);
            }
        });
        // Only the skill is forwarded. The position and the three computed values the listener
        // supplies are not used.
        classSkillListView.setonValueChangedListener((skill, position, value, valueWithMod, valueWithPow) -> presenter.onSkillValueChanged(skill));

        // 兴趣技能列表
        interestSkillListView.setOnItemClickListener(new TrpgRoleSkillListView.SkillItemListener() {
            @Override
            public void onAddClick() {
                presenter.selectInterestSkill(getContext());
            }

            @Override
            public void onItemClick(TrpgSkillInfo skill, int position) {
                confirmRemoveInterestSkill(skill, position);
            }
        });
        interestSkillListView.setonValueChangedListener((skill, position, value, valueWithMod, valueWithPow) -> presenter.onSkillValueChanged(skill));
        // Turns off class points on the interest list.
        interestSkillListView.setShowClassPoint(false);
    }

    /**
     * Adding a weapon goes through presenter selection. Tapping a weapon's icon hands its position
     * to the presenter right away, with no confirmation dialog, unlike skill removal.
     */
    private void bindWeaponList() {
        weaponListView.setOnItemClickListener(new TrpgRoleWeaponListView.WeaponItemListener() {
            @Override
            public void onAddClick() {
                presenter.selectWeapon(getContext());
            }

            @Override
            public void onItemClick(TrpgWeaponInfo weapon, int position) {

            }

            @Override
            public void onIconClick(TrpgWeaponInfo weapon, int position) {
                // The presenter receives the position, not the weapon object.
                presenter.removeWeapon(getContext(), position);
            }
        });
    }

    /**
     * Builds the five step labels in the same order as stepLayouts. The first starts with state 0
     * and the others with -1; showStep then moves the indicator.
     */
    private void setupStepView() {
        List<StepBean> stepBeans = new ArrayList<>();
        StepBean stepBean0 = new StepBean("基础信息", 0);
        StepBean stepBean1 = new StepBean("属性", -1);
        StepBean stepBean2 = new StepBean("技能", -1);
        StepBean stepBean3 = new StepBean("物品", -1);
        StepBean stepBean4 = new StepBean("背景故事", -1);
        stepBeans.add(stepBean0);
        stepBeans.add(stepBean1);
        stepBeans.add(stepBean2);
        stepBeans.add(stepBean3);
        stepBeans.add(stepBean4);
        // Colours and icons only change how completed, pending and current steps look; they do not
        // affect step logic.
        roleStepView.setStepViewTexts(stepBeans)//总步骤 list
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(getActivity(), android.R.color.white))// StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(getActivity(), R.color.md_blue_grey_600))// StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(getActivity(), android.R.color.white))// StepsView text完成 color
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(getActivity(), R.color.md_blue_grey_600))// StepsView text未完成 color
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_role_step_finished))// StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_role_step_unfinished))// StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_role_step_running));
    }

    /**
     * Fills the lists that browse mode works on, so setBrowseMode only has an effect after
     * initViews has run. Views missing from these lists stay editable in browse mode.
     */
    private void registerEditableViews() {
        hiddenViews.add(actionLayout);
        hiddenViews.add(attrControlLayout);
        hiddenViews.add(occupationRequiremnetView);

        editTexts.add(nicknameView);
        editTexts.add(ageView);
        editTexts.add(genderView);
        editTexts.add(addressView);
        editTexts.add(birthplaceView);
        editTexts.add(goodsView);
        editTexts.add(otherAssetsView);
        editTexts.add(introduceView);
        editTexts.add(partnerView);
        editTexts.add(mythView);

        // 属性
        attributeViews.add(strAttributeView);
        // The order within attributeViews does not matter; setBrowseMode treats every entry the
        // same way.
        attributeViews.add(conAttributeView);
        attributeViews.add(sizeAttributeView);
        attributeViews.add(dexAttributeView);
        attributeViews.add(appAttributeView);
        attributeViews.add(intAttributeView);
        attributeViews.add(powAttributeView);
        attributeViews.add(eduAttributeView);
        attributeViews.add(luckAttributeView);
        attributeViews.add(totalAttributeView);
        attributeViews.add(hpAttributeView);
        attributeViews.add(mpAttributeView);
        attributeViews.add(movAttributeView);
        attributeViews.add(sanAttributeView);
        attributeViews.add(phyAttributeView);
        attributeViews.add(dbAttributeView);
        attributeViews.add(bodyStatusAttributeView);
        attributeViews.add(mentalStatusAttributeView);

        // 技能
        attributeViews.add(classSkillPointAttributeView);
        attributeViews.add(interestSkillPointAttributeView);

        // 物品
        attributeViews.add(creditAttributeView);
        attributeViews.add(livingStandardAttributeView);
        attributeViews.add(cashAttributeView);
        attributeViews.add(consumeAttributeView);

        // 故事
        attributeViews.add(apperanceAttributeView);
        attributeViews.add(faithAttributeView);
        attributeViews.add(importantPeopleAttributeView);
        attributeViews.add(importantPlaceAttributeView);
        attributeViews.add(preciousThingAttributeView);
        attributeViews.add(featureAttributeView);
        attributeViews.add(woundAttributeView);
        attributeViews.add(fearAttributeView);
    }

    /**
     * Reads the same fields as saveCurrentStep but calls the save methods. On the story step it
     * does not complete the card. A step outside 0 to 4 saves nothing. Keep the two methods in
     * step when a field is added.
     */
    private void savePage() {
        int step = presenter.getCurrentStep();
        if (step == 0) {
            // Same fallback age of 15 as saveCurrentStep.
            int age = ParseUtils.parseIntOrDefault(ageView.getText().toString(), 15);
            String nickname = nicknameView.getText().toString();
            String era = eraView.getText().toString();
            String gender = genderView.getText().toString();
            String address = addressView.getText().toString();
            String birthplace = birthplaceView.getText().toString();
            // 基础信息
            presenter.saveBaseInfo(getContext(), nickname, era, age, gender, address, birthplace);
        } else if (step == 1) {
            int str = ParseUtils.parseIntOrZero(strAttributeView.getValue());
            int con = ParseUtils.parseIntOrZero(conAttributeView.getValue());
            int siz = ParseUtils.parseIntOrZero(sizeAttributeView.getValue());
            int dex = ParseUtils.parseIntOrZero(dexAttributeView.getValue());
            int app = ParseUtils.parseIntOrZero(appAttributeView.getValue());
            int inte = ParseUtils.parseIntOrZero(intAttributeView.getValue());
            int pow = ParseUtils.parseIntOrZero(powAttributeView.getValue());
            int edu = ParseUtils.parseIntOrZero(eduAttributeView.getValue());
            int luck = ParseUtils.parseIntOrZero(luckAttributeView.getValue());
            int mov = ParseUtils.parseIntOrZero(movAttributeView.getValue());
            int phy = ParseUtils.parseIntOrZero(phyAttributeView.getValue());
            int hpTotal = ParseUtils.parseIntOrZero(hpAttributeView.getSecondValue());
            int mpTotal = ParseUtils.parseIntOrZero(mpAttributeView.getSecondValue());
            int sanTotal = ParseUtils.parseIntOrZero(sanAttributeView.getSecondValue());

            int hp = ParseUtils.parseIntOrZero(hpAttributeView.getValue());
            int mp = ParseUtils.parseIntOrZero(mpAttributeView.getValue());
            int san = ParseUtils.parseIntOrZero(sanAttributeView.getValue());
            String db = dbAttributeView.getValue();

            // 属性
            presenter.saveAttributes(getContext(), str, con, siz, dex, app, inte, pow, edu, luck, hpTotal, mpTotal, mov, sanTotal, phy, db, hp, mp, san);
        } else if (step == 2) {
            // 技能
            presenter.saveSkills(getContext(), classSkillListView.getDataList(), interestSkillListView.getDataList());
        } else if (step == 3) {
            // 物品
            int credit = ParseUtils.parseIntOrZero(creditAttributeView.getValue());
            String goods = goodsView.getText().toString();
            String livingStandard = livingStandardAttributeView.getValue();
            String cash = cashAttributeView.getValue();
            String consume = consumeAttributeView.getValue();
            String otherAssets = otherAssetsView.getText().toString();
            presenter.saveGoods(getContext(), weaponListView.getDataList(), goods, credit, livingStandard, cash, consume, otherAssets);
        } else if (step == 4) {
            // 背景故事
            String apperance = apperanceAttributeView.getValue();
            String faith = faithAttributeView.getValue();
            String importantPeople = importantPeopleAttributeView.getValue();
            String importantPlace = importantPlaceAttributeView.getValue();
            String preciousThing = preciousThingAttributeView.getValue();
            String feature = featureAttributeView.getValue();
            String wound = woundAttributeView.getValue();
            String fear = fearAttributeView.getValue();

            String introduce = introduceView.getText().toString();
            String partner = partnerView.getText().toString();
            String myth = mythView.getText().toString();

            // Unlike the next button, saving the story step here leaves the card uncompleted.
            presenter.saveStory(getContext(), apperance, faith, importantPeople, importantPlace, preciousThing, feature, wound, fear, introduce, partner, myth);
        }
    }

    /**
     * Removal runs only from the dialog's click callback, using the position and skill captured at
     * tap time.
     */
    private void confirmRemoveClassSkill(TrpgSkillInfo skill, int position) {
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.dialog_title_normal, R.string.dialog_message_remove_trpg_skill_permanent, (dialog, which) -> presenter.removeClassSkill(getContext(), position, skill))
                .show();
    }

    /**
     * Returns early when detached. The dialog callback gives the item text to the view and its
     * index to the presenter.
     */
    private void showBodyStatusDialog() {
        if (getContext() == null) {
            return;
        }
        ViewDialogUtils.createListDialogFromArray(getContext(), R.string.dialog_title_choice_body_status, R.array.body_status_list, (index, value) -> {
            bodyStatusAttributeView.setValue(value);
            presenter.setBodyStatus(index);
        }).show();
    }

    /**
     * Same flow as class skill removal, but it targets the interest list in the presenter.
     */
    private void confirmRemoveInterestSkill(TrpgSkillInfo skill, int position) {
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.dialog_title_normal, R.string.dialog_message_remove_trpg_skill_permanent, (dialog, which) -> presenter.removeInterestSkill(getContext(), position, skill))
                .show();
    }

    /**
     * Only the view text changes here. The presenter reads the era when the basic info step is
     * submitted or saved.
     */
    private void showEraDialog() {
        if (getContext() == null) {
            return;
        }
        ViewDialogUtils.createListDialogFromArray(getContext(), R.string.dialog_title_choice_era, R.array.era_list, (index, value) -> eraView.setText(value)).show();
    }

    private void showMentalStatusDialog() {
        if (getContext() == null) {
            return;
        }
        // Same pattern as the body status dialog: text to the view, index to the presenter.
        ViewDialogUtils.createListDialogFromArray(getContext(), R.string.dialog_title_choice_mental_status, R.array.mental_status_list, (index, value) -> {
            mentalStatusAttributeView.setValue(value);
            presenter.setMentalStatus(index);
        }).show();
    }

    /**
     * Called by the presenter after a skill pick has been assigned to the interest list.
     */
    @Override
    public void addInterestSkill(TrpgSkillInfo skill) {
        interestSkillListView.addSkill(skill);
    }

    @Override
    public void addWeapon(TrpgWeaponInfo weapon) {
        weaponListView.addWeapon(weapon);
    }

    /**
     * Removes by index, so the position must match the list as the presenter sees it.
     */
    @Override
    public void removeWeapon(int position) {
        weaponListView.removeWeapon(position);
    }

    /**
     * Used by browse mode to show all five sections together, where showStep would show only one.
     */
    public void showAllLayouts() {
        baseInfoLayout.setVisibility(View.VISIBLE);
        attributeLayout.setVisibility(View.VISIBLE);
        skillLayout.setVisibility(View.VISIBLE);
        goodsLayout.setVisibility(View.VISIBLE);
        storyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOwnerMode(boolean owner) {
        // Only the owner editing a stored card saves single steps.
        setSavePageVisible(owner);
        refreshMenu();
    }

    /**
     * Switches the page to browse mode and then refreshes the menu; there is no navigation here.
     */
    @Override
    public void backToList() {
        // A card opened for viewing is shown read-only.
        setBrowseMode();
        refreshMenu();
    }

    /**
     * finishPage and closePage both end the hosting activity.
     */
    @Override
    public void finishPage() {
        finishActivity();
    }

    /**
     * Each status call maps to one LoadSir callback layout.
     */
    @Override
    public void showLoginRequired() {
        loadService.showCallback(NotLoginCallback.class);
    }

    @Override
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * hideLoading and showContent both reveal the content through showSuccess.
     */
    @Override
    public void hideLoading() {
        loadService.showSuccess();
    }

    @Override
    public void showLoadError() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * A failed load shows the DeleteCallback layout, not the error layout.
     */
    @Override
    public void showLoadFailed() {
        loadService.showCallback(DeleteCallback.class);
    }

    @Override
    public void showContent() {
        loadService.showSuccess();
    }

    /**
     * showToast, showWarning and showInfo all hand the resource id to the inherited setPosition.
     */
    @Override
    public void showToast(int resId) {
        setPosition(resId);
    }

    @Override
    public void showWarning(int resId) {
        setPosition(resId);
    }

    @Override
    public void showInfo(int resId) {
        setPosition(resId);
    }

    /**
     * Does nothing when detached. The dialog is created once, cannot be cancelled by the user, and
     * is shown again on later calls.
     */
    @Override
    public void showLoadingDialog() {
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new TintProgressDialog(getContext());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * Reuses the same progress dialog as showLoadingDialog.
     */
    @Override
    public void showCaptureLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed whatever the outcome. A failure also passes the upload-failed
     * message to setPosition.
     */
    @Override
    public void setUploadFinished(boolean success) {
        hideLoadingDialog();
        if (!success) {
            setPosition(R.string.batch_image_upload_failed);
        }
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    @Override
    public void setTitle(int resId) {
        setActionBarTitle(resId);
    }

    /**
     * Fills the basic info fields. The id view is hidden when the id is empty, and the age is
     * written as its decimal string.
     */
    @Override
    public void setRoleCardInfo(String roleCardId, String playerName, String era, int age, String sex, String address, String birthplace, String occupation) {
        roleCardIdView.setText(StringUtils.toDisplayText(roleCardId));
        roleCardIdView.setVisibility(StringUtils.isEmpty(roleCardId) ? View.GONE : View.VISIBLE);
        nicknameView.setText(playerName);
        eraView.setText(era);
        ageView.setText(String.valueOf(age));
        genderView.setText(sex);
        addressView.setText(address);
        birthplaceView.setText(birthplace);
        occupationView.setText(occupation);
    }

    /**
     * An indefinite snackbar, anchored on the card layout.
     */
    public void showCardNotice() {
        showIndefiniteSnackbar(roleCardLayout, R.string.trpg_role_card_fetching_notice);
    }

    /**
     * Picks the success or failure message from the flag, also as an indefinite snackbar.
     */
    public void showCardResult(boolean isSuccess) {
        showIndefiniteSnackbar(roleCardLayout, isSuccess ? R.string.trpg_role_card_fetch_success : R.string.trpg_role_card_fetch_fail);
    }

    /**
     * Shows raw text in a short snackbar; onActivityResult also uses it for crop failures.
     */
    public void showRoleCardError(String content) {
        showShortSnackbar(roleCardLayout, content);
    }

    /**
     * Pops the top back-stack entry, such as the attribute history screen, and does nothing when
     * there is no fragment manager.
     */
    @Override
    public void popFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Without a context, the activity is closed without asking. Otherwise the dialog's confirm
     * callback dismisses it, asks the presenter to clear the card, and then closes the activity,
     * in that order.
     */
    @Override
    public void confirmClearRoleCard() {
        if (getContext() == null) {
            finishActivity();
            return;
        }

        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.dialog_title_normal, R.string.dialog_message_clear_trpg_role_card, (dialog, which) -> {
            dialog.dismiss();
            presenter.clearRoleCard(getContext());
            finishActivity();
        }).show();
    }

    /**
     * Loads the header as a bitmap with a placeholder, crops it to a circle, and caches the source
     * data on disk.
     */
    @Override
    public void loadHeader(String header) {
        Glide.with(this).asBitmap().load(header)
                .placeholder(R.drawable.ic_role_header_placeholder)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(headerView);
    }

    public void hideShareFooter() {
        shareFooterLayout.setVisibility(View.GONE);
    }

    /**
     * Credit is set as a number; the other goods fields are set as text.
     */
    @Override
    public void setAssets(String goods, int credit, String livingStandard, String cash, String consume, String otherAssets) {
        goodsView.setText(goods);
        creditAttributeView.setValue(credit);
        livingStandardAttributeView.setValue(livingStandard);
        cashAttributeView.setValue(cash);
        consumeAttributeView.setValue(consume);
        otherAssetsView.setText(otherAssets);
    }

    @Override
    public void setWeapons(List<TrpgWeaponInfo> weapons) {
        weaponListView.setDataList(weapons);
    }

    /**
     * showAllLayouts runs first, so every section is visible before the edit controls are hidden.
     * Then inputs are disabled, attribute editing and icons are turned off, the lists switch to
     * browse mode, and avatar, era and occupation taps are disabled.
     */
    public void setBrowseMode() {
        showAllLayouts();
        for (View view : hiddenViews) {
            view.setVisibility(View.GONE);
        }
        for (EditText editText : editTexts) {
            editText.setEnabled(false);
        }
        for (TrpgAttributeView attr : attributeViews) {
            attr.setAttrEditable(false);
            attr.setShowIcon(false);
        }
        roleStepView.setVisibility(View.GONE);
        classSkillListView.setBrowMode(true);
        interestSkillListView.setBrowMode(true);
        weaponListView.setBrowMode(true);
        headerView.setEnabled(false);
        eraView.setEnabled(false);
        occupationView.setEnabled(false);
    }

    /**
     * Totals come from the attribute object's own getters and are not recomputed here. hp, mp, san
     * and the other derived values are left untouched.
     */
    @Override
    public void setAttributes(TrpgBaseAttribute attribute) {
        strAttributeView.setValue(attribute.getStr());
        conAttributeView.setValue(attribute.getCon());
        sizeAttributeView.setValue(attribute.getSiz());

        dexAttributeView.setValue(attribute.getDex());
        appAttributeView.setValue(attribute.getApp());
        intAttributeView.setValue(attribute.getInte());

        powAttributeView.setValue(attribute.getPow());
        eduAttributeView.setValue(attribute.getEdu());
        luckAttributeView.setValue(attribute.getLuck());

        totalAttributeView.setValue(attribute.getBaseTotal());
        totalAttributeView.setSecondValue(attribute.getTotalWithLuck());
    }

    @Override
    public void setOccupationRequirement(String requirement) {
        occupationRequiremnetView.setText(requirement);
    }

    /**
     * Called after mode changes; onPrepareOptionsMenu then reads item visibility from the
     * presenter.
     */
    public void refreshMenu() {
        invalidateMenu();
    }

    public void showShareFooter() {
        shareFooterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOccupation(String name) {
        occupationView.setText(name);
    }

    /**
     * Writes points into the first value and totals into the second, for both skill groups.
     */
    @Override
    public void setSkillPoints(int classTotal, int interestTotal, int classPoint, int interestPoint) {
        classSkillPointAttributeView.setValue(classPoint);
        classSkillPointAttributeView.setSecondValue(classTotal);

        interestSkillPointAttributeView.setValue(interestPoint);
        interestSkillPointAttributeView.setSecondValue(interestTotal);
    }

    /**
     * Updates only credit and living standard, and leaves the other goods fields as they are.
     */
    @Override
    public void setCreditAndLiving(int credit, String living) {
        creditAttributeView.setValue(credit);
        livingStandardAttributeView.setValue(living);
    }

    @Override
    public void addClassSkill(TrpgSkillInfo skill) {
        classSkillListView.addSkill(skill);
    }

    @Override
    public void removeInterestSkill(int position) {
        interestSkillListView.removeSkill(position);
    }

    /**
     * Replaces the whole class list, while addClassSkill and removeClassSkill change single
     * entries.
     */
    @Override
    public void setClassSkills(List<TrpgSkillInfo> skills) {
        classSkillListView.setDataList(skills);
    }

    @Override
    public void setInterestSkills(List<TrpgSkillInfo> skills) {
        interestSkillListView.setDataList(skills);
    }

    /**
     * Exposes the presenter to the base class as a Destroyable.
     */
    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    /**
     * The retry callback calls presenter.init again, the same call onViewCreated makes, so a retry
     * repeats the initial load.
     */
    protected void initLoadService(View view) {
        loadService = LoadSir.getDefault().register(view, v -> presenter.init(getContext()));
    }

    /**
     * Needs views bound by ButterKnife, so it runs after bind in onCreateView. stepLayouts is
     * filled first, then listeners are attached, then the step view is set up, and
     * registerEditableViews runs last.
     */
    protected void initViews() {
        stepLayouts.add(baseInfoLayout);
        stepLayouts.add(attributeLayout);
        stepLayouts.add(skillLayout);
        stepLayouts.add(goodsLayout);
        stepLayouts.add(storyLayout);

        // Previous goes straight to the presenter, while next first reads and submits the step's
        // fields.
        previousBtn.setOnClickListener(v -> presenter.previousStep());
        nextBtn.setOnClickListener(v -> saveCurrentStep());
        com.jakewharton.rxbinding.view.RxView.clicks(savePageBtn).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> savePage());

        bindHeaderActions();
        bindAttributeWatchers();
        bindSkillLists();
        bindWeaponList();

        noOp();

        setupStepView();
        registerEditableViews();
    }

    @Override
    public void removeClassSkill(int position) {
        classSkillListView.removeSkill(position);
    }

    /**
     * Must be called before onViewCreated and before the options menu is prepared.
     */
    public void setPresenter(TrpgSkillWeaponView presenter) {
        this.presenter = presenter;
    }

    private void noOp() {
    }

    /**
     * Example: step 2 shows only the skill layout and puts the indicator on position 2. A step
     * outside 0 to 4 hides all five sections.
     */
    @Override
    public void showStep(int step) {
        for (int i = 0; i < stepLayouts.size(); i++) {
            stepLayouts.get(i).setVisibility(i == step ? View.VISIBLE : View.GONE);
        }
        roleStepView.setStepsViewIndicatorComplectingPosition(step);
    }

    /**
     * Shows or hides the single-step save button.
     */
    public void setSavePageVisible(boolean canSave) {
        savePageBtnLayout.setVisibility(canSave ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNextButtonText(int resId) {
        nextBtn.setText(resId);
    }

    /**
     * Returns early when detached.
     */
    @Override
    public void showAttributeHistory(List<TrpgBaseAttribute> attributeList) {
        if (getContext() == null || getFragmentManager() == null) {
            return;
        }

        // When an entry is chosen, its values are applied to the attribute views, the progress
        // message is set, and then the history screen is popped, in that order.
        TrpgAttributeHistoryFragment attrHistoryFragment = TrpgAttributeHistoryFragment.newInstance(attributeList, (attribute, position) -> {
            setAttributes(attribute);
            setProgress(R.string.progress_init_trpg_role_history_updating_attribute);
            popFragment();
        });

        // Replaces the container with the history screen and adds it to the back stack, so
        // popFragment or the back key returns here.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, attrHistoryFragment)
                .addToBackStack("TrpgAttributeHistory")
                .commit();
    }

    /**
     * Sets only the displayed text. The indices the presenter holds are not changed by this call.
     */
    @Override
    public void setStatusValues(String bodyStatus, String mentalStatus) {
        bodyStatusAttributeView.setValue(bodyStatus);
        mentalStatusAttributeView.setValue(mentalStatus);
    }

    /**
     * Returns true for any fragment found in the container that showAttributeHistory fills, and
     * false when detached.
     */
    @Override
    public boolean hasHistoryFragment() {
        if (getFragmentManager() == null) {
            return false;
        }

        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment != null;
    }

    /**
     * hp, mp and san take the current amount as the first value and the total as the second. mov,
     * phy and db have one value each.
     */
    @Override
    public void setBaseValues(int hpTotal, int mpTotal, int mov, int sanTotal, int phy, String db, int hp, int mp, int san) {
        hpAttributeView.setValue(hp);
        hpAttributeView.setSecondValue(hpTotal);

        mpAttributeView.setValue(mp);
        mpAttributeView.setSecondValue(mpTotal);

        sanAttributeView.setValue(san);
        sanAttributeView.setSecondValue(sanTotal);

        movAttributeView.setValue(mov);
        phyAttributeView.setValue(phy);
        dbAttributeView.setValue(db);
    }

    /**
     * The eight attribute-style story fields and the three text boxes are written directly, with
     * no checks.
     */
    @Override
    public void setDetails(String apperance, String faith, String importantPeople, String importantPlace, String preciousThing, String feature, String wound, String fear, String introduce, String partner, String myth) {
        apperanceAttributeView.setValue(apperance);
        faithAttributeView.setValue(faith);
        importantPeopleAttributeView.setValue(importantPeople);
        importantPlaceAttributeView.setValue(importantPlace);
        preciousThingAttributeView.setValue(preciousThing);
        featureAttributeView.setValue(feature);
        woundAttributeView.setValue(wound);
        fearAttributeView.setValue(fear);

        introduceView.setText(introduce);
        partnerView.setText(partner);
        mythView.setText(myth);
    }

    /**
     * Shows the export dialog for the given card id, and does nothing when there is no fragment
     * manager.
     */
    @Override
    public void showExportDialog(String roleCardId) {
        if (getFragmentManager() == null) {
            return;
        }
        TrpgExportRoleDialogFragment exportRoleDialogFragment = TrpgExportRoleDialogFragment.newInstance(roleCardId);
        exportRoleDialogFragment.show(getFragmentManager(), "TrpgExportRoleDialogFragment");
    }

    /**
     * Handles three cases: picker results, crop results and crop errors. Everything else goes to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3000 matches the request code passed in bindHeaderActions; changing one means changing
        // the other.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            // 头像图片选择结果
            boolean compressed = com.zhihu.matisse.Matisse.obtainOriginalState(data);
            // The original-state flag and the picked paths are both passed to the presenter,
            // together with this fragment.
            List<String> result = com.zhihu.matisse.Matisse.obtainPathResult(data);
            presenter.onImagesPicked(this, result, compressed);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The cropped image's Uri is passed to the presenter with the context.
            Uri resultUri = UCrop.getOutput(data);
            presenter.onHeaderCropped(getContext(), resultUri);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This branch matches on the crop error result code alone, whatever the request code.
            // It logs the error when there is one and always shows the failure message.
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                AppLog.warn("TrpgRoleToolFragment", cropError.toString());
            }
            showRoleCardError("图片裁剪失败了，请稍后重试~");
        } else {
            // Cancelled picks and unrelated requests reach this call.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers for events here and unregisters in onDestroy, so subscriptions last the whole
     * fragment life, not just the view's.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates all the menu items; onPrepareOptionsMenu decides which of them are visible.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_trpg_role, menu);
    }

    /**
     * Views are bound, listeners wired and the options menu enabled before LoadSir wraps the root
     * view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trpg_role_tool, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        setHasOptionsMenu(true);

        initLoadService(rootView);
        // Returns the LoadSir wrapper instead of the root view, so the status layouts can cover
        // the content.
        return loadService.getLoadLayout();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Export, clear and share are each passed to the presenter and marked handled; any other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_export) {
            presenter.exportRoleCard(getActivity(), roleCardLayout);
            return true;
        } else if (item.getItemId() == R.id.menu_clear) {
            presenter.requestClearRoleCard(getContext());
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            presenter.shareRoleCard(getContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Assumes the inflated menu has all three items and that the presenter is already set; the
     * visibility of each item comes from the presenter.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem exportItem = menu.findItem(R.id.menu_export);
        MenuItem clearItem = menu.findItem(R.id.menu_clear);
        MenuItem shareItem = menu.findItem(R.id.menu_share);

        clearItem.setVisible(presenter.canClear());
        exportItem.setVisible(presenter.canExport());
        shareItem.setVisible(presenter.canShare());
    }

    /**
     * Each handler runs on the main thread and is chosen by event type; each one only forwards the
     * event to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectOccupationEvent(TrpgOccupationEntry event) {
        presenter.onSelectOccupation(event);
    }

    /**
     * Skill picks arrive here, whichever list they are for; the presenter decides where they go.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectSkillEvent(TrpgSkillEntry event) {
        presenter.onSelectSkill(event);
    }

    /**
     * Forwards weapon picks; the presenter then calls addWeapon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectWeaponEvent(TrpgWeaponEntry event) {
        presenter.onSelectWeapon(event);
    }

    /**
     * Starts the presenter's load once the view exists, which is why setPresenter must come
     * earlier.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.init(getContext());
    }
}
