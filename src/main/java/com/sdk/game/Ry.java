/*
 * Holds resource ids as plain static int fields grouped by resource type, filled at runtime by
 * reflection rather than from a generated R class. init walks every nested class and sets each
 * field to the id the app's Resources report for a resource of the same name, in the type named by
 * the nested class, within the context's package. Until init has run every field reads 0, so init
 * must be called before any layout, view, style or drawable id is used; GameExample relies on this
 * when it finds views by Ry.id.
 */
package com.sdk.game;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 资源ID，运行时按名称查找，不依赖生成的R。
 */
public final class Ry {

    /**
     * Nested class names must stay lowercase and equal to resource type names, because init passes
     * getSimpleName() as the type; fields here resolve against the "layout" type.
     */
    public static final class layout {
        /**
         * Each field name must match a layout file name exactly; a renamed or missing layout
         * resolves to 0.
         */
        public static int sdk_dialog_account_register, sdk_dialog_add_trumpet, sdk_dialog_advert,
                sdk_dialog_coupon_success_reception, sdk_dialog_forget_the_password,
                sdk_dialog_gift_package_success_reception, sdk_dialog_id_card, sdk_dialog_issue_login,
                sdk_dialog_login, sdk_dialog_login_account_list, sdk_dialog_modify_nicknames,
                sdk_dialog_new_login, sdk_dialog_notice, sdk_dialog_pay, sdk_dialog_phone_register,
                sdk_dialog_privacy_config, sdk_dialog_privacy_exit, sdk_dialog_progress,
                sdk_dialog_select_trumpet, sdk_dialog_sms_login, sdk_dialog_swithching_account,
                sdk_dialog_tips, sdk_dialog_to_binding_phone, sdk_dialog_to_download_app, sdk_dialog_trumpet,
                sdk_dialog_visitor_login, sdk_fragment_bind_phone, sdk_fragment_order_detail,
                sdk_fragment_pay, sdk_fragment_web, sdk_item_list;
    }

    public static final class id {
        /**
         * View ids used in dialogs and pages; names must stay exactly as declared, since lookup is
         * by field name.
         */
        public static int rsdkn_dialog_coupon_btn, rsdkn_dialog_coupon_close, rsdkn_dialog_gift_package_btn,
                rsdkn_dialog_gift_package_close, rsdkn_dialog_gift_package_code,
                rsdkn_dialog_gift_package_name, rsdkn_rl_id_card, sdk_dialog_advert_iv_banner,
                sdk_dialog_advert_iv_close, sdk_privacy_config_tv_agree, sdk_privacy_config_tv_cancel,
                sdk_privacy_config_tv_content, sdk_privacy_exit_tv_agree, sdk_privacy_exit_tv_cancel,
                sdk_privacy_exit_tv_content, sdkn_account_register_account, sdkn_account_register_btn,
                sdkn_account_register_password, sdkn_account_register_root, sdkn_account_register_terms,
                sdkn_account_register_to_login, sdkn_account_register_to_phone, sdkn_add_trumpet_cancle,
                sdkn_add_trumpet_name, sdkn_add_trumpet_sure, sdkn_bind_phone_back, sdkn_bind_phone_btn,
                sdkn_bind_phone_code, sdkn_bind_phone_phone, sdkn_bind_phone_send,
                sdkn_dialog_account_listview, sdkn_dialog_coupon_content, sdkn_dialog_coupon_money,
                sdkn_dialog_coupon_name, sdkn_dialog_coupon_time, sdkn_dialog_trumpet_cancle,
                sdkn_dialog_trumpet_id_title, sdkn_dialog_trumpet_new_name, sdkn_dialog_trumpet_sure,
                sdkn_forget_btn, sdkn_forget_close, sdkn_forget_code, sdkn_forget_password,
                sdkn_forget_phone, sdkn_forget_send, sdkn_forget_the_password_root, sdkn_id_card_btn,
                sdkn_id_card_close, sdkn_id_card_name, sdkn_id_card_number, sdkn_issue_login_root,
                sdkn_item_name, sdkn_login_account, sdkn_login_account_more, sdkn_login_btn,
                sdkn_login_close, sdkn_login_forget, sdkn_login_password, sdkn_login_register,
                sdkn_login_root, sdkn_login_sms, sdkn_login_visitor, sdkn_modify_nicknames_cancle,
                sdkn_modify_nicknames_name, sdkn_modify_nicknames_root, sdkn_modify_nicknames_sure,
                sdkn_new_login_root, sdkn_notice_content, sdkn_notice_fix, sdkn_notice_title,
                sdkn_order_detail_cretae_time, sdkn_order_detail_game_name,
                sdkn_order_detail_game_order_number, sdkn_order_detail_game_rl, sdkn_order_detail_iv_back,
                sdkn_order_detail_pay_change, sdkn_order_detail_pay_money, sdkn_order_detail_pay_status,
                sdkn_order_detail_shopping_name, sdkn_order_detail_shopping_order_number, sdkn_pay_alipay,
                sdkn_pay_close, sdkn_pay_money, sdkn_pay_page_back, sdkn_pay_page_btn, sdkn_pay_page_money,
                sdkn_pay_page_product, sdkn_pay_root, sdkn_pay_wechat, sdkn_phone_register_btn,
                sdkn_phone_register_code, sdkn_phone_register_password, sdkn_phone_register_phone,
                sdkn_phone_register_root, sdkn_phone_register_send, sdkn_phone_register_terms,
                sdkn_phone_register_to_account, sdkn_phone_register_to_login, sdkn_select_trumpet_add,
                sdkn_select_trumpet_list, sdkn_sms_login_btn, sdkn_sms_login_close, sdkn_sms_login_code,
                sdkn_sms_login_phone, sdkn_sms_login_root, sdkn_sms_login_send, sdkn_sms_login_to_account,
                sdkn_swithching_account_cancle, sdkn_swithching_account_config, sdkn_swithching_account_root,
                sdkn_tigs_cancle, sdkn_tigs_cb, sdkn_tigs_config, sdkn_tigs_content,
                sdkn_to_binding_phone_cancle, sdkn_to_binding_phone_config, sdkn_to_download_app_cancle,
                sdkn_to_download_app_config, sdkn_visitor_login_btn, sdkn_visitor_login_close,
                sdkn_visitor_login_root, sdkn_web_back, sdkn_web_view, tysdkn_dialog_progress_cancel;
    }

    public static final class style {
        /**
         * Only one style is resolved; adding a field here is enough for init to pick it up.
         */
        public static int sdkn_dialog1;
    }

    public static final class drawable {
        /**
         * Drawable ids resolved the same way, against the drawable type.
         */
        public static int sdkn_bg_notice_title, sdkn_btn_dialog_sure, sdkn_btn_dialog_to_binding_phone_sure,
                sdkn_float_ball;
    }

    public static void init(Context context) {
        // The package comes from the context, so ids resolve in the app hosting the SDK rather
        // than a fixed package.
        String pkg = context.getPackageName();
        // Every nested class is scanned, so a new resource type needs only a new nested class
        // named after that type.
        for (Class<?> c : Ry.class.getDeclaredClasses()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    // getIdentifier returns 0 when nothing matches, so a missing resource leaves
                    // the field at 0 rather than failing here. The target is null because the
                    // fields are static. Field sdkn_login_btn in class id is looked up as name
                    // sdkn_login_btn, type id.
                    f.setInt(null, context.getResources().getIdentifier(f.getName(), c.getSimpleName(), pkg));
                } catch (IllegalAccessException e) {
                    // Access errors cannot be recovered from during setup, so they surface as an
                    // unchecked exception.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
