/*
 * Lets the user guess a packet's amount as a three-digit value d.dd and submits it to the server.
 * action() starts the page with the round id, the quota to match and a label shown in the title.
 * onCreate reads these back, along with the round id and guess count saved by the last submission.
 * Three scroll pickers, or the random button, set three digit strings, which the confirm dialog
 * joins into the guessed value and passes to commonpacketProcessing. A successful response raises
 * and saves the guess count, then shows a win dialog if the guess equals quota and a loss dialog
 * otherwise.
 */
package com.jalvolin.goodluck.red;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.BaseActivity;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspCompacketProcessing;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.view.ScrollPicker.ScrollPickerAdapter;
import com.jalvolin.goodluck.view.ScrollPicker.ScrollPickerView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述：开个彩页面
 */

public class GuessChoiceActivity extends BaseActivity {

    @BindView(R.id.spv1)
    ScrollPickerView spv1;

    @BindView(R.id.spv2)
    ScrollPickerView spv2;

    @BindView(R.id.spv3)
    ScrollPickerView spv3;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.random_choice_tv)
    TextView random_choice_tv;

    /**
     * Digits "0" to "9" in order, shared by all three pickers, so index i holds digit i and a
     * random index works both as a scroll position and as the chosen digit.
     */
    private List<String> list = new ArrayList<>();

    private SharedPreferencesDB sharedPreferencesDB;
    /**
     * Last drawn indices, each in 0..9, written by the random button and by judgeRandom.
     */
    private int random1 = 0;
    private int random2 = 0;
    private int random3 = 0;
    /**
     * Digit strings for the integer place and the two decimal places; all start at "0", so a guess
     * confirmed without touching anything is "0.00".
     */
    private String choiceNum1 = "0";
    private String choiceNum2 = "0";
    private String choiceNum3 = "0";
    /**
     * Round id of this page, compared with the saved choice_id to decide whether the saved guess
     * count applies.
     */
    private int id = 0;
    /**
     * Amount the guess must equal exactly for the win dialog to show.
     */
    private float quota = 0;
    private String data = "";
    /**
     * Guesses already made plus one; confirming is refused once this exceeds 3.
     */
    private int num = 1;
    /**
     * Round id saved by the last successful submission, as a string, default "0".
     */
    private String choice_id = "0";

    /**
     * The page must be started through here so onCreate finds its extras; a missing id or quota
     * reads back as 0.
     */
    public static void action(Context context, int id, float quota, String data) {
        Intent intent = new Intent(context, GuessChoiceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("quota", quota);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#303030"), Color.parseColor("#303030"));
        setContentView(R.layout.activity_guess_choice_view);
        ButterKnife.bind(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(GuessChoiceActivity.this);
        // Read before initData, which compares it with the id extra to decide whether the saved
        // count belongs to this round.
        choice_id = sharedPreferencesDB.getString("choice_id", "0");
        id = getIntent().getIntExtra("id", 0);
        quota = getIntent().getFloatExtra("quota", 0);
        data = getIntent().getStringExtra("data");
        random_choice_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        random_choice_tv.getPaint().setAntiAlias(true);
        title_tv.setText("第" + data + "期");
        initData();
    }

    private void initData() {
        // Fills the digits before any picker is built, since each adapter is given this list.
        for (int i = 0; i < 10; i++) {
            String item = i + "";
            list.add(item);
        }
        initScrollPicker1();
        initScrollPicker2();
        initScrollPicker3();
        // The saved count carries over only when it was written for this same round; on any other
        // round it restarts at 1. Example: choice_id "12", id 12 and choice_num "3" give num 3,
        // one guess left, while id 13 gives num 1.
        if (Integer.parseInt(choice_id) == id) {
            num = Integer.parseInt(sharedPreferencesDB.getString("choice_num", "1"));
        } else {
            num = 1;
        }
    }

    @OnClick({R.id.back, R.id.random_choice_tv, R.id.sure_choice_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.random_choice_tv:
                // Each draw is 0..9, and a set with at least two zeros is redone by judgeRandom.
                // For example 0,0,5 or 0,4,0 is redrawn while 0,3,5 is kept, so a random guess is
                // never below 0.11.
                random1 = getRandom();
                random2 = getRandom();
                random3 = getRandom();
                if ((random1 == 0 && random2 == 0) || (random1 == 0 && random3 == 0) || (random2 == 0 && random3 == 0)) {
                    judgeRandom();
                }
                // The pickers scroll to the drawn digits, and those digits become the choice.
                spv1.scrollToPosition(random1);
                spv2.scrollToPosition(random2);
                spv3.scrollToPosition(random3);
                choiceNum1 = list.get(random1);
                choiceNum2 = list.get(random2);
                choiceNum3 = list.get(random3);
                break;
            case R.id.sure_choice_btn:
                // num above 3 means three successful guesses were already saved for this round;
                // num 4, for example, shows only the toast.
                if (num > 3) {
                    toast("您猜过太多次啦,下一轮再来吧");
                } else {
                    sureChoiceDialog();
                }
                break;
        }
    }

    /**
     * Redraws all three digits until at most one of them is 0, calling itself again for each
     * rejected set, and returns only with an accepted set in random1..random3.
     */
    private void judgeRandom() {
        random1 = getRandom();
        random2 = getRandom();
        random3 = getRandom();
        if ((random1 == 0 && random2 == 0) || (random1 == 0 && random3 == 0) || (random2 == 0 && random3 == 0)) {
            judgeRandom();
        }
    }

    /**
     * Shows the guessed value in the same d.dd form as the confirm dialog; closing it by either
     * control also finishes the activity.
     */
    private void openGuessSuccessDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_open_guess_success_view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView close_iv = dialogView.findViewById(R.id.close_iv);
        Button sureButton = dialogView.findViewById(R.id.sure_btn);
        TextView open_guess_money_tv = dialogView.findViewById(R.id.open_guess_money_tv);
        open_guess_money_tv.setText(new StringBuilder(choiceNum1).append(".").append(choiceNum2).append(choiceNum3));
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Unlike the win dialog, both controls only dismiss, leaving the user on the page to guess
     * again while num allows.
     */
    private void openGuessFailureDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_open_guess_failure_view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView close_iv = dialogView.findViewById(R.id.close_iv);
        Button sureButton = dialogView.findViewById(R.id.sure_btn);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Not cancelable, so the user must confirm or cancel explicitly; confirming is the only path
     * that submits a guess.
     */
    private void sureChoiceDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_choice, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button sureButton = dialogView.findViewById(R.id.sure_choice_tv);
        TextView cancelTv = dialogView.findViewById(R.id.cancel_choice_tv);
        TextView dialog_choice_tv = dialogView.findViewById(R.id.dialog_choice_tv);
        dialog_choice_tv.setText(new StringBuilder("您选择的数值是").append(choiceNum1).append(".").append(choiceNum2).append(choiceNum3));
        // Joins the digits, for example "3" + "." + "0" + "7" = "3.07". It is captured now, so
        // later picker changes do not alter what the confirm button submits.
        final String choiceNum = new StringBuilder(choiceNum1).append(".").append(choiceNum2).append(choiceNum3).toString();

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Float.parseFloat turns "3.07" into the float 3.07, which is both sent and later
                // compared with quota.
                commonpacketProcessing(Float.parseFloat(choiceNum));
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each picker is built on the same list and writes the tapped selected item's tag into its own
     * digit field: spv1 sets the integer digit, spv2 and spv3 the two decimals.
     */
    private void initScrollPicker1() {
        spv1.setLayoutManager(new LinearLayoutManager(this));
        ScrollPickerAdapter pickerAdapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(this)
                .setDataList(list)
                .selectedItemOffset(1)
                .visibleItemNumber(3)
                .setItemViewProvider(null)
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View view) {
                        // The tag holds the item's digit string; a null tag leaves the previous
                        // digit in place.
                        String tag = (String) view.getTag();
                        if (tag != null) {
                            choiceNum1 = tag;
                        }

                    }
                })
                .build();
        spv1.setAdapter(pickerAdapter);
    }

    private void initScrollPicker2() {
        spv2.setLayoutManager(new LinearLayoutManager(this));
        ScrollPickerAdapter pickerAdapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(this)
                .setDataList(list)
                .selectedItemOffset(1)
                .visibleItemNumber(3)
                .setItemViewProvider(null)
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View view) {
                        String tag = (String) view.getTag();
                        choiceNum2 = tag;
                    }
                })
                .build();
        spv2.setAdapter(pickerAdapter);
    }

    private void initScrollPicker3() {
        spv3.setLayoutManager(new LinearLayoutManager(this));
        ScrollPickerAdapter pickerAdapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(this)
                .setDataList(list)
                .selectedItemOffset(1)
                .visibleItemNumber(3)
                .setItemViewProvider(null)
                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View view) {
                        String tag = (String) view.getTag();
                        if (tag != null) {
                            choiceNum3 = tag;
                        }

                    }
                })
                .build();
        spv3.setAdapter(pickerAdapter);
    }

    /**
     * Math.random() lies in [0,1), so multiplying by 10 and truncating gives an int from 0 to 9, a
     * valid index into list.
     */
    private int getRandom() {
        return (int) (Math.random() * 10);
    }

    //开个彩-提交竞猜数值
    private void commonpacketProcessing(float user_price) {
        // Runs only for responses that MyObserver did not turn into a forced exit.
        ObserverOnNextListener<BaseResponse<RspCompacketProcessing>> listener = new ObserverOnNextListener<BaseResponse<RspCompacketProcessing>>() {

            @Override
            public void onNext(BaseResponse<RspCompacketProcessing> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Count and round id are saved together so the next visit to this round
                        // resumes the limit; for example num 2 becomes 3 and is stored as "3".
                        num = num + 1;
                        sharedPreferencesDB.setString("choice_num", num + "");
                        sharedPreferencesDB.setString("choice_id", id + "");
                        // Judged on the value submitted, whatever the pickers show by now.
                        float myNum = user_price;
                        // Exact float equality decides the dialog: 3.07 against a quota of 3.07
                        // wins, while 3.08 shows the loss dialog.
                        if (myNum == quota) {
                            openGuessSuccessDialog();
                        } else {
                            openGuessFailureDialog();
                        }
                    }
                } else {
                    // A failed response shows the server's message and leaves num unchanged, so it
                    // does not use up a guess.
                    Toast.makeText(GuessChoiceActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The request carries the stored login token, the round id and the guessed value, passed
        // through HttpAddMap and then serialized into a JSON body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        params.put("id", id);
        params.put("user_price", user_price);

        String jsonStrResult = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStrResult);
        ApiMethods.commonpacketProcessing(body, new MyObserver<>(this, listener));
    }
}
