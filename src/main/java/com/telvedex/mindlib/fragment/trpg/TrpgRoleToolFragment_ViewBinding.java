/*
 * Binds the views of a TrpgRoleToolFragment's inflated layout to that fragment's fields, and later
 * releases them. The constructor looks up each view by resource id under the given root view and
 * writes it straight into a field of the target. unbind() reverses this: it drops the target and
 * sets the same fields back to null. The constructor must run first, and unbind() may be called at
 * most once. Between the two calls the fragment can use its fields freely; after unbind() they are
 * null.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyachi.stepview.HorizontalStepView;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.telvedex.mindlib.widget.trpg.TrpgAttributeView;
import com.telvedex.mindlib.widget.trpg.TrpgRoleSkillListView;
import com.telvedex.mindlib.widget.trpg.TrpgRoleWeaponListView;

import info.hoang8f.widget.FButton;

/**
 * Implements Butterknife's Unbinder, so the owner can hold this object as an Unbinder and release
 * the views through unbind() without knowing this concrete class.
 */
public class TrpgRoleToolFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind(), which
   * clears it; a null value then marks the binding as already released.
   */
  private TrpgRoleToolFragment target;

  /**
   * Must be called on the UI thread, with the root of the inflated layout as source. Each lookup
   * searches under source by id, so every id used below must exist in that view tree.
   */
  @UiThread
  public TrpgRoleToolFragment_ViewBinding(TrpgRoleToolFragment target, View source) {
    // Kept so that unbind() can reach the same fragment later and detect a second call.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id and casts it to the given class. If
    // the id is absent, or the view has another type, it throws an IllegalStateException whose
    // message includes the quoted field description. A layout change that drops or retypes a view
    // therefore fails here at bind time, not later as a null field. A throw partway through leaves
    // earlier fields assigned and later ones untouched.
    target.roleStepView = Utils.findRequiredViewAsType(source, R.id.step_view_role, "field 'roleStepView'", HorizontalStepView.class);
    // The section containers are typed as plain ViewGroup, so any layout class works for these ids
    // as long as it is a ViewGroup.
    target.baseInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'baseInfoLayout'", ViewGroup.class);
    target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.layout_attribute, "field 'attributeLayout'", ViewGroup.class);
    target.skillLayout = Utils.findRequiredViewAsType(source, R.id.layout_skill, "field 'skillLayout'", ViewGroup.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_gooods, "field 'goodsLayout'", ViewGroup.class);
    target.storyLayout = Utils.findRequiredViewAsType(source, R.id.layout_story, "field 'storyLayout'", ViewGroup.class);
    // The navigation and save controls must be android.widget.Button or a subclass of it, or the
    // cast fails.
    target.previousBtn = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'previousBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.savePageBtn = Utils.findRequiredViewAsType(source, R.id.btn_save_page, "field 'savePageBtn'", Button.class);
    target.savePageBtnLayout = Utils.findRequiredViewAsType(source, R.id.layout_save_page_btn, "field 'savePageBtnLayout'", ViewGroup.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'actionLayout'", ViewGroup.class);
    target.shareFooterLayout = Utils.findRequiredViewAsType(source, R.id.layout_share_footer, "field 'shareFooterLayout'", ViewGroup.class);
    target.roleCardLayout = Utils.findRequiredViewAsType(source, R.id.layout_role_card, "field 'roleCardLayout'", ViewGroup.class);
    // In the basic-info block some fields are EditText and some are TextView. An EditText placed
    // under a TextView id would still pass, since EditText extends TextView, but a plain TextView
    // under an EditText id would throw.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerView'", ImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nicknameView'", EditText.class);
    target.eraView = Utils.findRequiredViewAsType(source, R.id.tv_era, "field 'eraView'", TextView.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'ageView'", EditText.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'genderView'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressView'", EditText.class);
    target.birthplaceView = Utils.findRequiredViewAsType(source, R.id.et_birth_place, "field 'birthplaceView'", EditText.class);
    target.occupationView = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'occupationView'", TextView.class);
    target.roleCardIdView = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'roleCardIdView'", TextView.class);
    // All attribute views use the custom TrpgAttributeView type. The field name need not match the
    // id: sizeAttributeView reads R.id.attribute_siz and phyAttributeView reads
    // R.id.attribute_physical.
    target.strAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_str, "field 'strAttributeView'", TrpgAttributeView.class);
    target.conAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_con, "field 'conAttributeView'", TrpgAttributeView.class);
    target.sizeAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_siz, "field 'sizeAttributeView'", TrpgAttributeView.class);
    target.dexAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_dex, "field 'dexAttributeView'", TrpgAttributeView.class);
    target.appAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_app, "field 'appAttributeView'", TrpgAttributeView.class);
    target.intAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_int, "field 'intAttributeView'", TrpgAttributeView.class);
    target.powAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_pow, "field 'powAttributeView'", TrpgAttributeView.class);
    target.eduAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_edu, "field 'eduAttributeView'", TrpgAttributeView.class);
    target.luckAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_luck, "field 'luckAttributeView'", TrpgAttributeView.class);
    target.totalAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_total, "field 'totalAttributeView'", TrpgAttributeView.class);
    target.hpAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_hp, "field 'hpAttributeView'", TrpgAttributeView.class);
    target.mpAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_mp, "field 'mpAttributeView'", TrpgAttributeView.class);
    target.movAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_mov, "field 'movAttributeView'", TrpgAttributeView.class);
    target.sanAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_san, "field 'sanAttributeView'", TrpgAttributeView.class);
    target.phyAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_physical, "field 'phyAttributeView'", TrpgAttributeView.class);
    target.dbAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_db, "field 'dbAttributeView'", TrpgAttributeView.class);
    target.bodyStatusAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_body_status, "field 'bodyStatusAttributeView'", TrpgAttributeView.class);
    target.mentalStatusAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_mental_status, "field 'mentalStatusAttributeView'", TrpgAttributeView.class);
    // These two buttons are typed as FButton from the info.hoang8f widget library, so the layout
    // must use that class or a subclass for btn_history and btn_random.
    target.attrHistoryBtn = Utils.findRequiredViewAsType(source, R.id.btn_history, "field 'attrHistoryBtn'", FButton.class);
    target.attrRandomBtn = Utils.findRequiredViewAsType(source, R.id.btn_random, "field 'attrRandomBtn'", FButton.class);
    target.attrControlLayout = Utils.findRequiredViewAsType(source, R.id.layout_attribute_control, "field 'attrControlLayout'", ViewGroup.class);
    // The skill section has two ModuleTitleView headers, two TrpgRoleSkillListView lists and two
    // TrpgAttributeView point counters, split into a class set and an interest set.
    target.classSkillModuleView = Utils.findRequiredViewAsType(source, R.id.module_class_skill, "field 'classSkillModuleView'", ModuleTitleView.class);
    target.interestSkillModuleView = Utils.findRequiredViewAsType(source, R.id.module_interest_skill, "field 'interestSkillModuleView'", ModuleTitleView.class);
    target.classSkillListView = Utils.findRequiredViewAsType(source, R.id.list_class_skill, "field 'classSkillListView'", TrpgRoleSkillListView.class);
    target.interestSkillListView = Utils.findRequiredViewAsType(source, R.id.list_interest_skill, "field 'interestSkillListView'", TrpgRoleSkillListView.class);
    target.classSkillPointAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_class_skill, "field 'classSkillPointAttributeView'", TrpgAttributeView.class);
    target.interestSkillPointAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_interest_skill, "field 'interestSkillPointAttributeView'", TrpgAttributeView.class);
    target.occupationRequiremnetView = Utils.findRequiredViewAsType(source, R.id.tv_occupation_requirement, "field 'occupationRequiremnetView'", TextView.class);
    // The goods section mixes a TrpgRoleWeaponListView list, free-text EditText fields and
    // TrpgAttributeView entries, each cast to its own type.
    target.weaponListView = Utils.findRequiredViewAsType(source, R.id.list_weapon, "field 'weaponListView'", TrpgRoleWeaponListView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.et_goods, "field 'goodsView'", EditText.class);
    target.creditAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_credit, "field 'creditAttributeView'", TrpgAttributeView.class);
    target.livingStandardAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_living_standard, "field 'livingStandardAttributeView'", TrpgAttributeView.class);
    target.cashAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_cash, "field 'cashAttributeView'", TrpgAttributeView.class);
    target.consumeAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_consume, "field 'consumeAttributeView'", TrpgAttributeView.class);
    target.otherAssetsView = Utils.findRequiredViewAsType(source, R.id.et_assets, "field 'otherAssetsView'", EditText.class);
    // The story section uses TrpgAttributeView entries followed by three free-text EditText
    // fields.
    target.apperanceAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_apperance, "field 'apperanceAttributeView'", TrpgAttributeView.class);
    target.faithAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_faith, "field 'faithAttributeView'", TrpgAttributeView.class);
    target.importantPeopleAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_important_people, "field 'importantPeopleAttributeView'", TrpgAttributeView.class);
    target.importantPlaceAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_important_place, "field 'importantPlaceAttributeView'", TrpgAttributeView.class);
    target.preciousThingAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_precious_thing, "field 'preciousThingAttributeView'", TrpgAttributeView.class);
    target.featureAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_feature, "field 'featureAttributeView'", TrpgAttributeView.class);
    target.woundAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_wound, "field 'woundAttributeView'", TrpgAttributeView.class);
    target.fearAttributeView = Utils.findRequiredViewAsType(source, R.id.attribute_fear, "field 'fearAttributeView'", TrpgAttributeView.class);
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'introduceView'", EditText.class);
    target.partnerView = Utils.findRequiredViewAsType(source, R.id.et_partner, "field 'partnerView'", EditText.class);
    target.mythView = Utils.findRequiredViewAsType(source, R.id.et_myth, "field 'mythView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has a reference to
    // the fragment.
    TrpgRoleToolFragment target = this.target;
    // A second call throws instead of silently doing nothing, which exposes a double release in
    // the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment, and any later call
    // hits the check above.
    this.target = null;

    // Setting each field back to null removes the fragment's references to the view tree, so the
    // views can be freed while the fragment instance lives on. Code that reads these fields after
    // unbind() gets null.
    target.roleStepView = null;
    target.baseInfoLayout = null;
    target.attributeLayout = null;
    target.skillLayout = null;
    target.goodsLayout = null;
    target.storyLayout = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.savePageBtn = null;
    target.savePageBtnLayout = null;
    target.actionLayout = null;
    target.shareFooterLayout = null;
    target.roleCardLayout = null;
    target.headerView = null;
    target.nicknameView = null;
    target.eraView = null;
    target.ageView = null;
    target.genderView = null;
    target.addressView = null;
    target.birthplaceView = null;
    target.occupationView = null;
    target.roleCardIdView = null;
    target.strAttributeView = null;
    target.conAttributeView = null;
    target.sizeAttributeView = null;
    target.dexAttributeView = null;
    target.appAttributeView = null;
    target.intAttributeView = null;
    target.powAttributeView = null;
    target.eduAttributeView = null;
    target.luckAttributeView = null;
    target.totalAttributeView = null;
    target.hpAttributeView = null;
    target.mpAttributeView = null;
    target.movAttributeView = null;
    target.sanAttributeView = null;
    target.phyAttributeView = null;
    target.dbAttributeView = null;
    target.bodyStatusAttributeView = null;
    target.mentalStatusAttributeView = null;
    target.attrHistoryBtn = null;
    target.attrRandomBtn = null;
    target.attrControlLayout = null;
    target.classSkillModuleView = null;
    target.interestSkillModuleView = null;
    target.classSkillListView = null;
    target.interestSkillListView = null;
    target.classSkillPointAttributeView = null;
    target.interestSkillPointAttributeView = null;
    target.occupationRequiremnetView = null;
    target.weaponListView = null;
    target.goodsView = null;
    target.creditAttributeView = null;
    target.livingStandardAttributeView = null;
    target.cashAttributeView = null;
    target.consumeAttributeView = null;
    target.otherAssetsView = null;
    target.apperanceAttributeView = null;
    target.faithAttributeView = null;
    target.importantPeopleAttributeView = null;
    target.importantPlaceAttributeView = null;
    target.preciousThingAttributeView = null;
    target.featureAttributeView = null;
    target.woundAttributeView = null;
    target.fearAttributeView = null;
    target.introduceView = null;
    target.partnerView = null;
    target.mythView = null;
  }
}
