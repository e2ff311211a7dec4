package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the city picker (not served for the support library): a dialog of three wheels,
 * province, city and district, over the small list in cities.json beside it.
 */
public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private JsonObject places;

    public void init(Context context) {
        this.context = context;
        try (InputStreamReader in = new InputStreamReader(CityPickerView.class.getResourceAsStream("cities.json"), StandardCharsets.UTF_8)) {
            places = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cities.json", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static String[] names(Iterable<?> items) {
        List<String> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item instanceof JsonElement ? ((JsonElement) item).getAsString() : item.toString());
        }
        return list.toArray(new String[0]);
    }

    private static void fill(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    /**
     * Shows an AlertDialog of three platform NumberPickers with the system OK and Cancel buttons,
     * unlike the library, which shows its own wheel views in a popup window.
     */
    public void showCityPicker() {
        NumberPicker province = new NumberPicker(context);
        NumberPicker city = new NumberPicker(context);
        NumberPicker district = new NumberPicker(context);
        String[] provinces = names(places.keySet());
        fill(province, provinces);
        Runnable cities = () -> fill(city, names(places.getAsJsonObject(provinces[province.getValue()]).keySet()));
        Runnable districts = () -> fill(district, names(places.getAsJsonObject(provinces[province.getValue()])
                .getAsJsonArray(city.getDisplayedValues()[city.getValue()])));
        cities.run();
        districts.run();
        province.setOnValueChangedListener((p, o, n) -> {
            cities.run();
            districts.run();
        });
        city.setOnValueChangedListener((p, o, n) -> districts.run());

        LinearLayout wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(province, params);
        wheels.addView(city, params);
        wheels.addView(district, params);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onSelected(
                        new ProvinceBean(provinces[province.getValue()]),
                        new CityBean(city.getDisplayedValues()[city.getValue()]),
                        new DistrictBean(district.getDisplayedValues()[district.getValue()])))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel())
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(config.getConfirmColor());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(config.getCancelColor());
    }
}
