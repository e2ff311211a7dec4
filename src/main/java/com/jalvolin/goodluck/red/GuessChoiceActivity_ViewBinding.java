/*
 * Connects GuessChoiceActivity's fields and clicks to the views of its layout and undoes that on
 * unbind. The constructor looks up the random-choice text, the three pickers and the title and
 * stores them in the activity's fields, failing if a required view is missing. It routes clicks on
 * random choice, back and confirm to onViewClick. unbind clears those fields and listeners and may
 * run only once.
 */
package com.jalvolin.goodluck.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.view.ScrollPicker.ScrollPickerView;

public class GuessChoiceActivity_ViewBinding implements Unbinder {
  private GuessChoiceActivity target;

  /**
   * Held only so unbind can remove the click listeners set here.
   */
  private View randomChoiceClickView;
  private View backClickView;
  private View sureChoiceClickView;   //确定选择按钮

  @UiThread
  public GuessChoiceActivity_ViewBinding(GuessChoiceActivity target) {   //接收一个Activity的参数
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());  //找到Activity的跟节点，调用下面的ViewBinding的构造方法，传入两个参数
  }

  @UiThread
  public GuessChoiceActivity_ViewBinding(final GuessChoiceActivity target, View source) {
    this.target = target;

    View view;

    //点击随机数字的点击事件
    view = Utils.findRequiredView(source, R.id.random_choice_tv, "field 'random_choice_tv' and method 'onViewClick'");
    target.random_choice_tv = Utils.castView(view, R.id.random_choice_tv, "field 'random_choice_tv'", TextView.class);
    randomChoiceClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    //开个彩滚轮
    target.spv1 = Utils.findRequiredViewAsType(source, R.id.spv1, "field 'spv1'", ScrollPickerView.class);
    target.spv2 = Utils.findRequiredViewAsType(source, R.id.spv2, "field 'spv2'", ScrollPickerView.class);
    target.spv3 = Utils.findRequiredViewAsType(source, R.id.spv3, "field 'spv3'", ScrollPickerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);

    //返回按钮以及确定选择按钮
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_choice_btn, "method 'onViewClick'");
    sureChoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GuessChoiceActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.random_choice_tv = null;

    target.spv1 = null;
    target.spv2 = null;
    target.spv3 = null;
    target.title_tv = null;

    // Removing the listeners drops their references to the activity held in target.
    randomChoiceClickView.setOnClickListener(null);
    randomChoiceClickView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    sureChoiceClickView.setOnClickListener(null);
    sureChoiceClickView = null;
  }
}
