/*
 * Typed access to the frag_me layout: a LinearLayout root with membership, header, user, pager and
 * tab views, plus an included subtree exposed as its own ProfileLoginBinding. inflate creates the
 * tree and passes it to bind. bind resolves eleven ids in a fixed order, binds the included
 * subtree through ProfileLoginBinding.bind, and only then constructs the holder. A null lookup
 * breaks to a NullPointerException naming that id, and anything thrown by the nested bind is not
 * caught here and reaches the caller.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obmenix.ma.android.R;

public final class FragMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentMembership;

  @NonNull
  public final LinearLayout currentMembershipContainer;

  @NonNull
  public final LinearLayout currentMembershipGroup;

  @NonNull
  public final Button manageAccount;

  @NonNull
  public final LinearLayout meHeader;

  @NonNull
  public final ImageView meIconUser;

  @NonNull
  public final TextView meNameText;

  /**
   * Exposed as found; no adapter is set and no link to meTabLayout is made in this class.
   */
  @NonNull
  public final ViewPager meStatsViewpager;

  @NonNull
  public final TabLayout meTabLayout;

  @NonNull
  public final TextView meUserEmail;

  /**
   * A nested binding, not a View: the included layout's root is found by id and bound separately,
   * and its children are reached through that binding's own fields.
   */
  @NonNull
  public final ProfileLoginBinding profileView;

  private FragMeBinding(@NonNull LinearLayout rootView, @NonNull TextView currentMembership,
      @NonNull LinearLayout currentMembershipContainer,
      @NonNull LinearLayout currentMembershipGroup, @NonNull Button manageAccount,
      @NonNull LinearLayout meHeader, @NonNull ImageView meIconUser, @NonNull TextView meNameText,
      @NonNull ViewPager meStatsViewpager, @NonNull TabLayout meTabLayout,
      @NonNull TextView meUserEmail, @NonNull ProfileLoginBinding profileView) {
    this.rootView = rootView;
    this.currentMembership = currentMembership;
    this.currentMembershipContainer = currentMembershipContainer;
    this.currentMembershipGroup = currentMembershipGroup;
    this.manageAccount = manageAccount;
    this.meHeader = meHeader;
    this.meIconUser = meIconUser;
    this.meNameText = meNameText;
    this.meStatsViewpager = meStatsViewpager;
    this.meTabLayout = meTabLayout;
    this.meUserEmail = meUserEmail;
    this.profileView = profileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the view. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, so, for example, with both current_membership and
      // me_user_email missing the message names current_membership.
      id = R.id.current_membership;
      TextView currentMembership = ViewBindings.findChildViewById(rootView, id);
      if (currentMembership == null) {
        break missingId;
      }

      id = R.id.current_membership_container;
      LinearLayout currentMembershipContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentMembershipContainer == null) {
        break missingId;
      }

      id = R.id.current_membership_group;
      LinearLayout currentMembershipGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentMembershipGroup == null) {
        break missingId;
      }

      id = R.id.manage_account;
      Button manageAccount = ViewBindings.findChildViewById(rootView, id);
      if (manageAccount == null) {
        break missingId;
      }

      id = R.id.me_header;
      LinearLayout meHeader = ViewBindings.findChildViewById(rootView, id);
      if (meHeader == null) {
        break missingId;
      }

      id = R.id.me_icon_user;
      ImageView meIconUser = ViewBindings.findChildViewById(rootView, id);
      if (meIconUser == null) {
        break missingId;
      }

      id = R.id.me_name_text;
      TextView meNameText = ViewBindings.findChildViewById(rootView, id);
      if (meNameText == null) {
        break missingId;
      }

      id = R.id.me_stats_viewpager;
      ViewPager meStatsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (meStatsViewpager == null) {
        break missingId;
      }

      id = R.id.me_tab_layout;
      TabLayout meTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (meTabLayout == null) {
        break missingId;
      }

      id = R.id.me_user_email;
      TextView meUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (meUserEmail == null) {
        break missingId;
      }

      // Found first as a plain View, so a missing include is reported under profile_view here,
      // before ProfileLoginBinding.bind runs.
      id = R.id.profile_view;
      View profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }
      // Binds the subtree inside the include. Any exception from it propagates uncaught, so the
      // missing-id message below is not used for it.
      ProfileLoginBinding binding_profileView = ProfileLoginBinding.bind(profileView);

      return new FragMeBinding((LinearLayout) rootView, currentMembership,
          currentMembershipContainer, currentMembershipGroup, manageAccount, meHeader, meIconUser,
          meNameText, meStatsViewpager, meTabLayout, meUserEmail, binding_profileView);
    }
    // Reached only by a break, and id holds the first of the eleven ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
