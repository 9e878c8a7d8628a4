/*
 * Binds the activity_messages_view layout, exposing its app bar, toolbar, RecyclerView, the
 * group_message_form RelativeLayout, the group_message_edit_text EditText, the
 * button_quick_messages button and the tv_send_message text view. Instances come from inflate,
 * which builds the tree and calls bind, or from bind called directly on a tree inflated elsewhere.
 * bind checks all seven child views before constructing, so each public field is non-null.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidui.R;

public final class ActivityMessagesViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonQuickMessages;

  /**
   * Typed as EditText, so getText returns an Editable whose contents can be read or changed
   * through this reference.
   */
  @NonNull
  public final EditText groupMessageEditText;

  @NonNull
  public final RelativeLayout groupMessageForm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * Private so that callers cannot build an instance around views that bind has not checked.
   */
  private ActivityMessagesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button buttonQuickMessages,
      @NonNull EditText groupMessageEditText, @NonNull RelativeLayout groupMessageForm,
      @NonNull Toolbar toolbar, @NonNull TextView tvSendMessage, @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonQuickMessages = buttonQuickMessages;
    this.groupMessageEditText = groupMessageEditText;
    this.groupMessageForm = groupMessageForm;
    this.toolbar = toolbar;
    this.tvSendMessage = tvSendMessage;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent rather than the new root. The view is
    // therefore attached separately below, and bind receives the root.
    View root = inflater.inflate(R.layout.activity_messages_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Works on any view tree that contains every id below, because views are matched by id only. A
    // matching id on a view of the wrong class fails with ClassCastException at its assignment.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_quick_messages;
      Button buttonQuickMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuickMessages == null) {
        break missingId;
      }

      id = R.id.group_message_edit_text;
      EditText groupMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageEditText == null) {
        break missingId;
      }

      id = R.id.group_message_form;
      RelativeLayout groupMessageForm = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageForm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      return new ActivityMessagesViewBinding((RelativeLayout) rootView, appbar, buttonQuickMessages,
          groupMessageEditText, groupMessageForm, toolbar, tvSendMessage, vRecycler);
    }
    // Only reached through a break, so id holds the first id in lookup order whose view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
