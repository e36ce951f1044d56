/*
 * Fills twenty view fields of a WorksInfoFragment from an inflated layout, then clears them again
 * in unbind. The constructor looks up each view by id inside the given source view and casts it to
 * the field's declared type. unbind drops this object's fragment reference and sets every field
 * back to null. The constructor must run before unbind, and unbind works only once per instance.
 */
package com.telvedex.mindlib.fragment.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.widget.ModuleTitleView;

public class WorksInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being filled. It becomes null after unbind, which is how a repeated unbind
   * call is detected.
   */
  private WorksInfoFragment target;

  @UiThread
  public WorksInfoFragment_ViewBinding(WorksInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error. A layout missing any of these
    // ids therefore fails here instead of leaving a null field.
    target.originTypeTitleView = Utils.findRequiredViewAsType(source, R.id.mtv_origin_type, "field 'originTypeTitleView'", ModuleTitleView.class);
    target.originTypeView = Utils.findRequiredViewAsType(source, R.id.select_origin_type, "field 'originTypeView'", TextView.class);
    // Container fields only need a view that is some ViewGroup subclass, so the layout can use any
    // container type for these ids.
    target.originInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_origin_info, "field 'originInfoLayout'", ViewGroup.class);
    target.originAuthorView = Utils.findRequiredViewAsType(source, R.id.et_origin_author, "field 'originAuthorView'", EditText.class);
    target.originLinkView = Utils.findRequiredViewAsType(source, R.id.et_origin_link, "field 'originLinkView'", EditText.class);
    target.originPlatformView = Utils.findRequiredViewAsType(source, R.id.et_origin_platform, "field 'originPlatformView'", EditText.class);
    target.copyrightTitleView = Utils.findRequiredViewAsType(source, R.id.mtv_copyright, "field 'copyrightTitleView'", ModuleTitleView.class);
    target.copyrightView = Utils.findRequiredViewAsType(source, R.id.select_copyright, "field 'copyrightView'", TextView.class);
    target.materialSourceView = Utils.findRequiredViewAsType(source, R.id.et_material_source, "field 'materialSourceView'", EditText.class);
    target.partnerView = Utils.findRequiredViewAsType(source, R.id.et_partner, "field 'partnerView'", EditText.class);
    target.inspirationView = Utils.findRequiredViewAsType(source, R.id.et_inspiration, "field 'inspirationView'", EditText.class);
    target.noteView = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'noteView'", EditText.class);
    target.honorView = Utils.findRequiredViewAsType(source, R.id.et_honor, "field 'honorView'", EditText.class);
    target.relateView = Utils.findRequiredViewAsType(source, R.id.et_relate, "field 'relateView'", EditText.class);
    target.materialSourceLayout = Utils.findRequiredViewAsType(source, R.id.layout_material_source, "field 'materialSourceLayout'", ViewGroup.class);
    target.partnerLayout = Utils.findRequiredViewAsType(source, R.id.layout_partner, "field 'partnerLayout'", ViewGroup.class);
    target.inspirationLayout = Utils.findRequiredViewAsType(source, R.id.layout_inspiration, "field 'inspirationLayout'", ViewGroup.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'noteLayout'", ViewGroup.class);
    target.honorLayout = Utils.findRequiredViewAsType(source, R.id.layout_honor, "field 'honorLayout'", ViewGroup.class);
    target.relateLayout = Utils.findRequiredViewAsType(source, R.id.layout_relate, "field 'relateLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before this.target is cleared, so the fields below can
    // still be nulled through it.
    WorksInfoFragment target = this.target;
    // A second call to unbind on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment must not use any of these view fields until it is bound
    // again.
    target.originTypeTitleView = null;
    target.originTypeView = null;
    target.originInfoLayout = null;
    target.originAuthorView = null;
    target.originLinkView = null;
    target.originPlatformView = null;
    target.copyrightTitleView = null;
    target.copyrightView = null;
    target.materialSourceView = null;
    target.partnerView = null;
    target.inspirationView = null;
    target.noteView = null;
    target.honorView = null;
    target.relateView = null;
    target.materialSourceLayout = null;
    target.partnerLayout = null;
    target.inspirationLayout = null;
    target.noteLayout = null;
    target.honorLayout = null;
    target.relateLayout = null;
  }
}
