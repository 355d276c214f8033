package com.sdk.game;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 资源ID，运行时按名称查找，不依赖生成的R。
 */
public final class Ry {

    public static final class layout {
        public static int sdk_dialog_account_register;
        public static int sdk_dialog_add_trumpet;
        public static int sdk_dialog_advert;
        public static int sdk_dialog_coupon_success_reception;
        public static int sdk_dialog_forget_the_password;
        public static int sdk_dialog_gift_package_success_reception;
        public static int sdk_dialog_id_card;
        public static int sdk_dialog_issue_login;
        public static int sdk_dialog_login;
        public static int sdk_dialog_login_account_list;
        public static int sdk_dialog_modify_nicknames;
        public static int sdk_dialog_new_login;
        public static int sdk_dialog_notice;
        public static int sdk_dialog_pay;
        public static int sdk_dialog_phone_register;
        public static int sdk_dialog_privacy_config;
        public static int sdk_dialog_privacy_exit;
        public static int sdk_dialog_progress;
        public static int sdk_dialog_select_trumpet;
        public static int sdk_dialog_sms_login;
        public static int sdk_dialog_swithching_account;
        public static int sdk_dialog_tips;
        public static int sdk_dialog_to_binding_phone;
        public static int sdk_dialog_to_download_app;
        public static int sdk_dialog_trumpet;
        public static int sdk_dialog_visitor_login;
        public static int sdk_fragment_bind_phone;
        public static int sdk_fragment_order_detail;
        public static int sdk_fragment_pay;
        public static int sdk_fragment_web;
        public static int sdk_item_list;
    }

    public static final class id {
        public static int rsdkn_dialog_coupon_btn;
        public static int rsdkn_dialog_coupon_close;
        public static int rsdkn_dialog_gift_package_btn;
        public static int rsdkn_dialog_gift_package_close;
        public static int rsdkn_dialog_gift_package_code;
        public static int rsdkn_dialog_gift_package_name;
        public static int rsdkn_rl_id_card;
        public static int sdk_dialog_advert_iv_banner;
        public static int sdk_dialog_advert_iv_close;
        public static int sdk_privacy_config_tv_agree;
        public static int sdk_privacy_config_tv_cancel;
        public static int sdk_privacy_config_tv_content;
        public static int sdk_privacy_exit_tv_agree;
        public static int sdk_privacy_exit_tv_cancel;
        public static int sdk_privacy_exit_tv_content;
        public static int sdkn_account_register_account;
        public static int sdkn_account_register_btn;
        public static int sdkn_account_register_password;
        public static int sdkn_account_register_root;
        public static int sdkn_account_register_terms;
        public static int sdkn_account_register_to_login;
        public static int sdkn_account_register_to_phone;
        public static int sdkn_add_trumpet_cancle;
        public static int sdkn_add_trumpet_name;
        public static int sdkn_add_trumpet_sure;
        public static int sdkn_bind_phone_back;
        public static int sdkn_bind_phone_btn;
        public static int sdkn_bind_phone_code;
        public static int sdkn_bind_phone_phone;
        public static int sdkn_bind_phone_send;
        public static int sdkn_dialog_account_listview;
        public static int sdkn_dialog_coupon_content;
        public static int sdkn_dialog_coupon_money;
        public static int sdkn_dialog_coupon_name;
        public static int sdkn_dialog_coupon_time;
        public static int sdkn_dialog_trumpet_cancle;
        public static int sdkn_dialog_trumpet_id_title;
        public static int sdkn_dialog_trumpet_new_name;
        public static int sdkn_dialog_trumpet_sure;
        public static int sdkn_forget_btn;
        public static int sdkn_forget_close;
        public static int sdkn_forget_code;
        public static int sdkn_forget_password;
        public static int sdkn_forget_phone;
        public static int sdkn_forget_send;
        public static int sdkn_forget_the_password_root;
        public static int sdkn_id_card_btn;
        public static int sdkn_id_card_close;
        public static int sdkn_id_card_name;
        public static int sdkn_id_card_number;
        public static int sdkn_issue_login_root;
        public static int sdkn_item_name;
        public static int sdkn_login_account;
        public static int sdkn_login_account_more;
        public static int sdkn_login_btn;
        public static int sdkn_login_close;
        public static int sdkn_login_forget;
        public static int sdkn_login_password;
        public static int sdkn_login_register;
        public static int sdkn_login_root;
        public static int sdkn_login_sms;
        public static int sdkn_login_visitor;
        public static int sdkn_modify_nicknames_cancle;
        public static int sdkn_modify_nicknames_name;
        public static int sdkn_modify_nicknames_root;
        public static int sdkn_modify_nicknames_sure;
        public static int sdkn_new_login_root;
        public static int sdkn_notice_content;
        public static int sdkn_notice_fix;
        public static int sdkn_notice_title;
        public static int sdkn_order_detail_cretae_time;
        public static int sdkn_order_detail_game_name;
        public static int sdkn_order_detail_game_order_number;
        public static int sdkn_order_detail_game_rl;
        public static int sdkn_order_detail_iv_back;
        public static int sdkn_order_detail_pay_change;
        public static int sdkn_order_detail_pay_money;
        public static int sdkn_order_detail_pay_status;
        public static int sdkn_order_detail_shopping_name;
        public static int sdkn_order_detail_shopping_order_number;
        public static int sdkn_pay_alipay;
        public static int sdkn_pay_close;
        public static int sdkn_pay_money;
        public static int sdkn_pay_page_back;
        public static int sdkn_pay_page_btn;
        public static int sdkn_pay_page_money;
        public static int sdkn_pay_page_product;
        public static int sdkn_pay_root;
        public static int sdkn_pay_wechat;
        public static int sdkn_phone_register_btn;
        public static int sdkn_phone_register_code;
        public static int sdkn_phone_register_password;
        public static int sdkn_phone_register_phone;
        public static int sdkn_phone_register_root;
        public static int sdkn_phone_register_send;
        public static int sdkn_phone_register_terms;
        public static int sdkn_phone_register_to_account;
        public static int sdkn_phone_register_to_login;
        public static int sdkn_select_trumpet_add;
        public static int sdkn_select_trumpet_list;
        public static int sdkn_sms_login_btn;
        public static int sdkn_sms_login_close;
        public static int sdkn_sms_login_code;
        public static int sdkn_sms_login_phone;
        public static int sdkn_sms_login_root;
        public static int sdkn_sms_login_send;
        public static int sdkn_sms_login_to_account;
        public static int sdkn_swithching_account_cancle;
        public static int sdkn_swithching_account_config;
        public static int sdkn_swithching_account_root;
        public static int sdkn_tigs_cancle;
        public static int sdkn_tigs_cb;
        public static int sdkn_tigs_config;
        public static int sdkn_tigs_content;
        public static int sdkn_to_binding_phone_cancle;
        public static int sdkn_to_binding_phone_config;
        public static int sdkn_to_download_app_cancle;
        public static int sdkn_to_download_app_config;
        public static int sdkn_visitor_login_btn;
        public static int sdkn_visitor_login_close;
        public static int sdkn_visitor_login_root;
        public static int sdkn_web_back;
        public static int sdkn_web_view;
        public static int tysdkn_dialog_progress_cancel;
    }

    public static final class style {
        public static int sdkn_dialog1;
    }

    public static final class drawable {
        public static int sdkn_bg_notice_title;
        public static int sdkn_btn_dialog_sure;
        public static int sdkn_btn_dialog_to_binding_phone_sure;
        public static int sdkn_float_ball;
        public static int sdkn_icon_back;
        public static int sdkn_icon_close;
        public static int sdkn_icon_more;
    }

    public static void init(Context context) {
        String pkg = context.getPackageName();
        for (Class<?> c : Ry.class.getDeclaredClasses()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    f.setInt(null, context.getResources().getIdentifier(f.getName(), c.getSimpleName(), pkg));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
