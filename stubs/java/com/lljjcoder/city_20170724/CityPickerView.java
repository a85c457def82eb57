// Stands in for lljjcoder's city picker (com.lljjcoder.city_20170724): a dialog of three wheels,
// province, city and district, over the data file city_data.json beside this class, opening on the
// names preset; the confirm button calls back with the three beans picked, cancel with onCancel.
package com.lljjcoder.city_20170724;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    private static List<ProvinceBean> provinces;
    private final Builder b;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private OnCityItemClickListener listener;

    private CityPickerView(Builder builder) {
        b = builder;
        provincePicker = wheel();
        cityPicker = wheel();
        districtPicker = wheel();
        districtPicker.setVisibility(b.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        List<ProvinceBean> all = provinces();
        String[] names = new String[all.size()];
        for (int i = 0; i < names.length; i++) names[i] = all.get(i).getName();
        setValues(provincePicker, names, b.province, b.provinceCyclic);
        showCities(b.city, b.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts(null);
            }
        });
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(b.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(b.textColor);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize,
                b.context.getResources().getDisplayMetrics()));
        return picker;
    }

    private static void setValues(NumberPicker picker, String[] names, String preset, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        picker.setWrapSelectorWheel(cyclic);
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(preset)) index = i;
        }
        picker.setValue(index);
    }

    private ProvinceBean province() {
        return provinces.get(provincePicker.getValue());
    }

    private CityBean city() {
        List<CityBean> cities = province().getCityList();
        return cities.isEmpty() ? new CityBean("", new ArrayList<DistrictBean>()) : cities.get(cityPicker.getValue());
    }

    private DistrictBean district() {
        List<DistrictBean> districts = city().getDistrictList();
        return b.onlyShowProvinceAndCity || districts.isEmpty() ? new DistrictBean("") : districts.get(districtPicker.getValue());
    }

    private void showCities(String preset, String districtPreset) {
        List<CityBean> cities = province().getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getName();
        setValues(cityPicker, names, preset, b.cityCyclic);
        showDistricts(districtPreset);
    }

    private void showDistricts(String preset) {
        List<DistrictBean> districts = city().getDistrictList();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) names[i] = districts.get(i).getName();
        setValues(districtPicker, names, preset, b.districtCyclic);
    }

    private static synchronized List<ProvinceBean> provinces() {
        if (provinces != null) return provinces;
        List<ProvinceBean> list = new ArrayList<>();
        try (InputStream in = CityPickerView.class.getResourceAsStream("city_data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            JSONArray data = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < data.length(); i++) {
                JSONObject p = data.getJSONObject(i);
                List<CityBean> cities = new ArrayList<>();
                JSONArray cityArray = p.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    List<DistrictBean> districts = new ArrayList<>();
                    JSONArray areas = c.getJSONArray("area");
                    for (int k = 0; k < areas.length(); k++) districts.add(new DistrictBean(areas.getString(k)));
                    cities.add(new CityBean(c.getString("name"), districts));
                }
                list.add(new ProvinceBean(p.getString("name"), cities));
            }
        } catch (Exception e) {
            throw new IllegalStateException("city_data.json could not be read", e);
        }
        provinces = list;
        return list;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(b.context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor(b.titleTextColor));
        title.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        int padding = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        // This stub shows a centred AlertDialog built from platform NumberPickers. The library
        // instead slides up a PopupWindow from the bottom, with its own wheel views and cancel and
        // confirm in the title bar.
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onSelected(province(), city(), district());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .create();
        if (b.backgroundPop != 0) dialog.getWindow().setDimAmount(Color.alpha(b.backgroundPop) / 255f);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(b.confirmTextColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(b.cancelTextColor));
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private String titleTextColor = "#000000";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private int backgroundPop;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** In sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        /** The colour behind the dialog; its alpha sets how much the screen dims. */
        public Builder backgroundPop(int color) {
            backgroundPop = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /** The platform's wheels always show three rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** The platform's wheels keep their own row spacing. */
        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
