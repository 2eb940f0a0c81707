/*
 * Stand-in for the lljjcoder city picker (com.lljjcoder:citypickerview, not served by any
 * registry): a popup at the bottom with a province wheel and a city wheel; "确定" hands the
 * chosen province and city (and an empty district) to the listener. Its place list is the
 * provincial-level divisions with their main cities.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;

public class CityPicker {
    static final String[][] PLACES = {
            {"北京市", "北京市"}, {"天津市", "天津市"}, {"上海市", "上海市"}, {"重庆市", "重庆市"},
            {"河北省", "石家庄市", "唐山市", "保定市", "邯郸市"}, {"山西省", "太原市", "大同市", "长治市"},
            {"内蒙古自治区", "呼和浩特市", "包头市", "赤峰市"}, {"辽宁省", "沈阳市", "大连市", "鞍山市"},
            {"吉林省", "长春市", "吉林市", "四平市"}, {"黑龙江省", "哈尔滨市", "齐齐哈尔市", "大庆市"},
            {"江苏省", "南京市", "苏州市", "无锡市", "徐州市"}, {"浙江省", "杭州市", "宁波市", "温州市"},
            {"安徽省", "合肥市", "芜湖市", "蚌埠市"}, {"福建省", "福州市", "厦门市", "泉州市"},
            {"江西省", "南昌市", "九江市", "赣州市"}, {"山东省", "济南市", "青岛市", "烟台市", "潍坊市"},
            {"河南省", "郑州市", "洛阳市", "开封市"}, {"湖北省", "武汉市", "宜昌市", "襄阳市"},
            {"湖南省", "长沙市", "株洲市", "岳阳市"}, {"广东省", "广州市", "深圳市", "珠海市", "东莞市"},
            {"广西壮族自治区", "南宁市", "柳州市", "桂林市"}, {"海南省", "海口市", "三亚市"},
            {"四川省", "成都市", "绵阳市", "宜宾市"}, {"贵州省", "贵阳市", "遵义市"},
            {"云南省", "昆明市", "曲靖市", "大理白族自治州"}, {"西藏自治区", "拉萨市", "日喀则市"},
            {"陕西省", "西安市", "宝鸡市", "咸阳市"}, {"甘肃省", "兰州市", "天水市"},
            {"青海省", "西宁市", "海东市"}, {"宁夏回族自治区", "银川市", "石嘴山市"},
            {"新疆维吾尔自治区", "乌鲁木齐市", "克拉玛依市"}, {"台湾省", "台北市", "高雄市"},
            {"香港特别行政区", "香港"}, {"澳门特别行政区", "澳门"},
    };

    private final Builder builder;
    private final PopupWindow popup;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private OnCityItemClickListener listener;

    private CityPicker(final Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        int pad = (int) (12 * density);
        TextView cancel = text(context, "取消", builder.cancelTextColor, pad);
        TextView title = text(context, builder.title, "#FFFFFF", pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, "确定", builder.confirmTextColor, pad);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = new NumberPicker(context);
        cityWheel = new NumberPicker(context);
        String[] provinces = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            provinces[i] = PLACES[i][0];
        }
        provinceWheel.setDisplayedValues(provinces);
        provinceWheel.setMinValue(0);
        provinceWheel.setMaxValue(provinces.length - 1);
        provinceWheel.setWrapSelectorWheel(builder.provinceCyclic);
        cityWheel.setWrapSelectorWheel(builder.cityCyclic);
        int province = Math.max(0, Arrays.asList(provinces).indexOf(builder.province));
        provinceWheel.setValue(province);
        showCities(province, builder.city);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal, null);
            }
        });
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) {
                    String[] place = PLACES[provinceWheel.getValue()];
                    listener.onSelected(place[0], place[1 + cityWheel.getValue()], "", "");
                }
            }
        });
    }

    private void showCities(int province, String city) {
        String[] cities = Arrays.copyOfRange(PLACES[province], 1, PLACES[province].length);
        cityWheel.setDisplayedValues(null);
        cityWheel.setMinValue(0);
        cityWheel.setMaxValue(cities.length - 1);
        cityWheel.setDisplayedValues(cities);
        cityWheel.setValue(Math.max(0, Arrays.asList(cities).indexOf(city)));
    }

    private static TextView text(Context context, String text, String color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void show() {
        if (builder.context instanceof Activity) {
            View anchor = ((Activity) builder.context).getWindow().getDecorView();
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityItemClickListener {
        /** province, city, district, code. */
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private String title = "选择地区";
        private String titleBackgroundColor = "#234Dfa";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** Only province and city wheels are shown here in any case. */
        public Builder onlyShowProvinceAndCity(boolean only) {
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

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
