/*
 * Edits the user's avatar, sex, birthday and area and submits them to the server. Starting values
 * arrive as Intent extras in initData. Each picker (gallery cropper, sex dialog, date wheel, city
 * wheel) writes its result to both a label and a field, then calls completeTV, which enables the
 * submit button only when all four values are filled. The avatar takes a longer path: the picked
 * image is uploaded, and the field is set only when an "uploadHead" event comes back over
 * EventBus. A successful update posts UPDATE_SUCCESS and closes the screen.
 */
package com.jalvolin.goodluck.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.utils.UploadOOSUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInforActivity extends BaseActivity {
    @BindView(R.id.user_avatar)
    ImageView user_avatar;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.birthday_tv)
    TextView birthday_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.complete_tv)
    TextView complete_tv;

    private CityPickerView mCityPicker;
    /**
     * Remote avatar URL. It is set from the intent or from the upload event, never from the local
     * path of the picked file.
     */
    private String avatar = "";
    /**
     * 0 means not chosen, and 1 and 2 are the two options of the sex dialog. completeTV treats 0
     * as missing.
     */
    private int sex = 0;
    private String birthday = "";
    /**
     * After a city pick, this holds the joined province, city and district names, and that string
     * is what gets sent as "city_id".
     */
    private String city_id = "";
    private int mSelectedYear, mSelectedMonth, mSelectedDay;

    private TimePickerView mTimePickerView;
    /**
     * Tag posted on EventBus after the server accepts the update.
     */
    public static final String UPDATE_SUCCESS = "update_success";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_infor);
        ButterKnife.bind(this);
        // Registration must come before any upload so the "uploadHead" reply can reach
        // onEventCompleteMessage. onDestroy undoes it.
        EventBus.getDefault().register(this);
        initData();
        initTimePicker();
        initCityPicker();
    }

    private void initData(){
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, and TextUtils.isEmpty in completeTV
        // treats null like an empty string.
        avatar = intent.getStringExtra("avatar");
        sex = intent.getIntExtra("sex",0);
        birthday = intent.getStringExtra("birthday");
        city_id = intent.getStringExtra("city_id");
        RequestOptions myOptions = RequestOptions.circleCropTransform();
        if(!TextUtils.isEmpty(avatar)){
            Glide.with(this).load(avatar).apply(myOptions).into(user_avatar);
        }
        // Any value other than 0, 1 or 2 leaves the label with its layout text.
        switch (sex){
            case 0:
                sex_tv.setText(getResources().getString(R.string.personInfo_tip1));
                break;
            case 1:
                sex_tv.setText(getResources().getString(R.string.personInfo_tip2));
                break;
            case 2:
                sex_tv.setText(getResources().getString(R.string.personInfo_tip3));
                break;
        }
        birthday_tv.setText(birthday);
        area_tv.setText(city_id);
        // Sets the button state for the values just loaded, so an already complete profile can be
        // submitted without any change.
        completeTV();
    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }

    @OnClick(R.id.user_avatar_rl)
    void userAvatarClick(){
        chooseImg();
    }

    @OnClick(R.id.sex_rl)
    void sexClick(){
        showSexSelDialog();

    }

    @OnClick(R.id.birthday_rl)
    void birthdayClick(){
        mTimePickerView.show();
    }

    @OnClick(R.id.area_rl)
    void areaClick(){
        showAddressClick();
    }

    @OnClick(R.id.complete_tv)
    void completeClick(){
        updateUserInfo();
    }

    private void chooseImg() {
        // Opens a single-image gallery that also offers the camera, with free-style cropping at
        // 834 by 834 and compression. The result comes back in onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .cropWH(834,834)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showSexSelDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sex_sel, null);
        final Dialog sexDialog = new Dialog(this);
        sexDialog.setContentView(view);
        // Not cancelable, so back presses and outside touches do not close it; only its three
        // buttons dismiss it.
        sexDialog.setCancelable(false);

        TextView tv_man = view.findViewById(R.id.tv_man);
        TextView tv_women = view.findViewById(R.id.tv_women);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex_tv.setText(getResources().getString(R.string.personInfo_tip2));
                sex = 1;
                sexDialog.dismiss();
                completeTV();
            }
        });

        tv_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex_tv.setText(getResources().getString(R.string.personInfo_tip3));
                sex = 2;
                sexDialog.dismiss();
                completeTV();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves both sex and its label as they were.
                sexDialog.dismiss();
            }
        });

        // Makes the dialog window full width and anchors it to the bottom of the screen, with a
        // transparent background behind the inflated layout.
        WindowManager.LayoutParams params = sexDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity= Gravity.BOTTOM;
        sexDialog.getWindow().setAttributes(params);
        sexDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        sexDialog.show();
    }

    private void initCityPicker(){
        mCityPicker = new CityPickerView();
        mCityPicker.init(this);
    }

    private void initTimePicker(){
        // endDate is the current moment, so the selectable range runs from 1 January 1900 to today
        // and the wheel opens on today.
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,Calendar.JANUARY,1);
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                mSelectedYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the +1. A pick of 5 March 1990 gives
                // "1990-3-5", with no zero padding.
                mSelectedMonth = calendar.get(Calendar.MONTH)+1;
                mSelectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                birthday_tv.setText(mSelectedYear+"-"+mSelectedMonth+"-"+mSelectedDay);
                birthday = mSelectedYear+"-"+mSelectedMonth+"-"+mSelectedDay;
                completeTV();
            }
        }).setDate(endDate)
                .setSubmitColor(getResources().getColor(R.color.main_text_color))
                .setCancelColor(getResources().getColor(R.color.text_color))
                .setRangDate(startDate,endDate).build();
    }

    public void showAddressClick(){
        // The config is rebuilt and the listener replaced on every call, so only the latest
        // listener receives the pick.
        CityConfig cityConfig = new CityConfig.Builder()
                .confirTextColor("#FF8C25")
                .cancelTextColor("#999999")
                .build();
        mCityPicker.setConfig(cityConfig);
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                area_tv.setText(province.getName()+"-"+city.getName()+"-"+district.getName());
                // Choosing province A, city B and district C stores "A-B-C" both in the label and
                // in city_id.
                city_id =  province.getName()+"-"+city.getName()+"-"+district.getName();
                completeTV();
            }

            @Override
            public void onCancel() {
            }
        });
        mCityPicker.showCityPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Only the first item is used because the gallery was opened in single-selection
                // mode.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList.size()!=0){
                    // The compressed file is shown at once as a circular preview, while the avatar
                    // field waits for the upload event.
                    String path = selectList.get(0).getCompressPath();
                    RequestOptions myOptions = RequestOptions.circleCropTransform();
                    Glide.with(this).load(path).apply(myOptions).into(user_avatar);
                    UploadOOSUtils.uploadHead(path,"avatar");
                }
                break;
        }
    }

    /**
     * Enables submit only when avatar, birthday and area are non-empty and sex is not 0. For
     * example, with sex still 0 the button keeps the "no" style and ignores clicks.
     */
    private void completeTV(){
        if(!TextUtils.isEmpty(avatar) && sex != 0
                && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(city_id)){
            complete_tv.setTextColor(getResources().getColor(R.color.white));
            complete_tv.setBackground(getResources().getDrawable(R.drawable.bg_wd_btn_yes_shape));
            complete_tv.setClickable(true);
        }else{
            complete_tv.setTextColor(getResources().getColor(R.color.main_text_color));
            complete_tv.setBackground(getResources().getDrawable(R.drawable.bg_wd_btn_no_shape));
            complete_tv.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus drops its reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCompleteMessage(EventMessage message) {
        // Events with any other tag are ignored here.
        if(message.getTag().equals("uploadHead")){
            // Builds the avatar URL from the object store's address and the uploaded object name
            // carried in the event.
            avatar = getString(R.string.oss_base_url)+message.getObj();
            // Clears the picture library's cache directory once the upload event has arrived.
            PictureFileUtils.deleteCacheDirFile(PersonalInforActivity.this);
            completeTV();
        }
    }

    private void updateUserInfo(){

        ObserverOnNextListener<BaseResponse> updateUserInfoListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if(response.isSuccess()){
                    Toast.makeText(PersonalInforActivity.this,
                            getResources().getString(R.string.personInfo_tip4),Toast.LENGTH_SHORT).show();
                    // Subscribers to EventMessage receive UPDATE_SUCCESS, and then this screen
                    // closes.
                    EventBus.getDefault().post(new EventMessage(UPDATE_SUCCESS));
                    finish();
                }else{
                    Toast.makeText(PersonalInforActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        };

        // All four values are sent as they stand. The token comes from shared preferences, or an
        // empty string if none is stored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesDB.getInstance(this).getString("token",""));
        map.put("avatar", avatar);
        map.put("birthday", birthday);
        map.put("sex", sex);
        map.put("city_id", city_id);
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String route = JsonUtil.toString(httpAddMap.getMap());
        // The map is serialized to JSON and sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

        ApiMethods.updateUserInfo(body,
                new MyObserver<BaseResponse>(this, updateUserInfoListener));

    }
}
