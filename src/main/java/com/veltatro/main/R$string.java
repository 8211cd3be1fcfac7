/*
 * Maps each string resource name used by the app and its bundled libraries to the int id that
 * Android resource calls take, such as Context.getString or TextView.setText with an int argument.
 * The class holds only public static final int constants and a no-argument constructor, so there
 * is no shared mutable state and no call order to respect. A caller passes a field such as
 * R$string.login to a resource API, which looks the id up and returns the text for the device's
 * current configuration. Each value is a compile-time constant, so the compiler copies the number
 * into every class that reads it. Classes compiled against these numbers keep the old values until
 * they are recompiled.
 */
package com.veltatro.main;

/**
 * Final, so it cannot be subclassed. Every member is static, so callers read the fields through
 * the class name and never need an instance. The dollar sign is a legal character in a Java
 * identifier, so the class is referenced exactly as spelled, as R$string.
 */
public final class R$string {
    /**
     * Fields are listed by name, with uppercase-initial names first, but the ids do not follow
     * that order. OneKeyShare is 2131034268 while UMAppUpdate, three lines below, is 2131034231.
     * No code should assume that a later field has a larger id, or derive one id from another by
     * adding an offset.
     */
    public static final int OneKeyShare=2131034268;
    /**
     * ShortMessage (2131034269) and the lowercase shortmessage further down (2131034192) are
     * separate constants with separate ids, because Java names are case-sensitive. The same holds
     * for SinaWeibo and sinaweibo, Wechat and wechat, and WechatMoments and wechatmoments. Picking
     * the wrong case therefore silently resolves to a different resource entry rather than failing
     * to compile.
     */
    public static final int ShortMessage=2131034269;
    public static final int SinaWeibo=2131034270;
    /**
     * UMAppUpdate through UMUpdateTitle hold the unbroken run 2131034231 to 2131034243, thirteen
     * ids. UMUpdateCheck, which shares the prefix, breaks away to 2131034271, so a shared prefix
     * says nothing about adjacent ids.
     */
    public static final int UMAppUpdate=2131034231;
    public static final int UMBreak_Network=2131034232;
    public static final int UMDialog_InstallAPK=2131034233;
    public static final int UMGprsCondition=2131034234;
    public static final int UMIgnore=2131034235;
    public static final int UMNewVersion=2131034236;
    public static final int UMNotNow=2131034237;
    public static final int UMTargetSize=2131034238;
    public static final int UMToast_IsUpdating=2131034239;
    public static final int UMUpdateContent=2131034240;
    public static final int UMUpdateNow=2131034241;
    public static final int UMUpdateSize=2131034242;
    public static final int UMUpdateTitle=2131034243;
    public static final int UMUpdateCheck=2131034271;
    public static final int Wechat=2131034272;
    public static final int WechatMoments=2131034273;
    /**
     * The abc_ entries occupy the unbroken run 2131034112 to 2131034128, seventeen ids. 2131034112
     * is the smallest value in the class and equals 0x7F050000 in hexadecimal. Every value here
     * lies between that and 0x7F0501AB, so all share the upper sixteen bits 0x7F05.
     */
    public static final int abc_action_bar_home_description=2131034112;
    public static final int abc_action_bar_home_description_format=2131034113;
    public static final int abc_action_bar_home_subtitle_description_format=2131034114;
    public static final int abc_action_bar_up_description=2131034115;
    public static final int abc_action_menu_overflow_description=2131034116;
    public static final int abc_action_mode_done=2131034117;
    public static final int abc_activity_chooser_view_see_all=2131034118;
    public static final int abc_activitychooserview_choose_application=2131034119;
    public static final int abc_search_hint=2131034120;
    public static final int abc_searchview_description_clear=2131034121;
    public static final int abc_searchview_description_query=2131034122;
    public static final int abc_searchview_description_search=2131034123;
    public static final int abc_searchview_description_submit=2131034124;
    public static final int abc_searchview_description_voice=2131034125;
    public static final int abc_shareactionprovider_share_with=2131034126;
    public static final int abc_shareactionprovider_share_with_application=2131034127;
    public static final int abc_toolbar_collapse_description=2131034128;
    /**
     * account through account_title_hint take the consecutive ids 2131034274 to 2131034284. If an
     * id no longer names an entry in the built resource table, Resources.getString throws
     * Resources.NotFoundException instead of returning null. A stale number therefore fails loudly
     * at the call site.
     */
    public static final int account=2131034274;
    public static final int account_coupon=2131034275;
    public static final int account_hint_expired=2131034276;
    public static final int account_hint_unuse=2131034277;
    public static final int account_hint_used=2131034278;
    public static final int account_integral=2131034279;
    public static final int account_integral_decrease=2131034280;
    public static final int account_integral_increase=2131034281;
    public static final int account_time_hint=2131034282;
    public static final int account_time_period=2131034283;
    public static final int account_title_hint=2131034284;
    public static final int action_settings=2131034285;
    /**
     * These five ids run from 2131034286 to 2131034290. They are plain ints, so nothing stops a
     * caller from passing one to an API that expects another resource type, such as a drawable.
     * Such a mismatch only shows up at run time.
     */
    public static final int addCgrgo_custom_cost_btn_cancel=2131034286;
    public static final int addCgrgo_custom_cost_btn_ok=2131034287;
    public static final int addCgrgo_custom_cost_text_input=2131034288;
    public static final int addCgrgo_custom_cost_text_tip=2131034289;
    public static final int addCgrgo_custom_cost_text_title=2131034290;
    public static final int address_info=2131034291;
    public static final int address_info_address=2131034292;
    public static final int address_info_address_error=2131034293;
    public static final int address_info_address_hint=2131034294;
    public static final int address_info_billno=2131034295;
    public static final int address_info_customer=2131034296;
    public static final int address_info_phone=2131034297;
    public static final int address_select_error=2131034298;
    /**
     * alipay and alipay_client_inavailable hold 2131034130 and 2131034131, inside the low block
     * that follows the abc_ run. address_info_phone, just above them, sits at 2131034297.
     * Neighbouring lines can thus be well over a hundred ids apart.
     */
    public static final int alipay=2131034130;
    public static final int alipay_client_inavailable=2131034131;
    public static final int app_name=2131034299;
    public static final int appbar_scrolling_view_behavior=2131034300;
    /**
     * This field holds only an int id, not the text it names. Any code that needs the stored
     * string must first resolve it with getString. Handing the field itself to something that
     * expects text passes the number 2131034301 instead.
     */
    public static final int baidu_api_key=2131034301;
    public static final int baidutieba=2131034302;
    public static final int baidutieba_client_inavailable=2131034303;
    /**
     * bluetooth (2131034132) and cancel (2131034133) continue the low block started by alipay.
     * Here, ids only partly follow the listing order.
     */
    public static final int bluetooth=2131034132;
    public static final int can_not_find_version_name=2131034304;
    public static final int cancel=2131034133;
    public static final int car_type_large=2131034305;
    public static final int car_type_middle=2131034306;
    public static final int car_type_small=2131034307;
    public static final int common_driver=2131034308;
    public static final int common_driver_add=2131034309;
    public static final int common_driver_add_button=2131034310;
    public static final int common_driver_add_car=2131034311;
    public static final int common_driver_add_search_hint=2131034312;
    public static final int common_driver_choice=2131034313;
    public static final int common_driver_deal=2131034314;
    public static final int common_driver_distance=2131034315;
    public static final int common_driver_distance_error=2131034316;
    public static final int common_driver_order=2131034317;
    public static final int contentDescription_login=2131034318;
    /**
     * The cube_ entries form the unbroken run 2131034244 to 2131034253, ten ids. They start right
     * after UMUpdateTitle's 2131034243.
     */
    public static final int cube_mints_exit_tip=2131034244;
    public static final int cube_photo_can_not_open_album=2131034245;
    public static final int cube_photo_can_not_use_camera=2131034246;
    public static final int cube_photo_no_camera=2131034247;
    public static final int cube_photo_no_enough_space=2131034248;
    public static final int cube_views_load_more_click_to_load_more=2131034249;
    public static final int cube_views_load_more_error=2131034250;
    public static final int cube_views_load_more_loaded_empty=2131034251;
    public static final int cube_views_load_more_loaded_no_more=2131034252;
    public static final int cube_views_load_more_loading=2131034253;
    public static final int douban=2131034134;
    public static final int dropbox=2131034135;
    public static final int email=2131034136;
    /**
     * error_logout (2131034319) and logout_error further down (2131034372) are two different
     * constants despite using the same words. Each resolves to its own entry, so swapping them
     * changes which text appears.
     */
    public static final int error_logout=2131034319;
    public static final int evernote=2131034137;
    public static final int facebook=2131034138;
    public static final int facebookmessenger=2131034139;
    /**
     * The six feedback ids run from 2131034320 to 2131034325 without a gap. forget_psw then
     * continues at 2131034326.
     */
    public static final int feedback=2131034320;
    public static final int feedback_add_image=2131034321;
    public static final int feedback_content_empty=2131034322;
    public static final int feedback_hint=2131034323;
    public static final int feedback_submit=2131034324;
    public static final int feedback_titlebar_right=2131034325;
    public static final int finish=2131034140;
    public static final int flickr=2131034141;
    public static final int forget_psw=2131034326;
    public static final int forget_psw_code_hint=2131034327;
    public static final int forget_psw_dialog_content=2131034328;
    public static final int forget_psw_dialog_title=2131034329;
    public static final int forget_psw_done=2131034330;
    public static final int forget_psw_hint=2131034331;
    public static final int forget_psw_new=2131034332;
    public static final int forget_psw_new_repeat=2131034333;
    public static final int forget_psw_not_same=2131034334;
    public static final int forget_psw_old=2131034335;
    public static final int forget_psw_phone_hint=2131034336;
    public static final int foursquare=2131034142;
    public static final int google_plus_client_inavailable=2131034143;
    public static final int googleplus=2131034144;
    /**
     * hello_world and instapager_login_html take 2131034337 and 2131034338. Yet instagram, on the
     * line after them, drops back to 2131034145. This is another case where position in the
     * listing does not track the id.
     */
    public static final int hello_world=2131034337;
    public static final int instapager_login_html=2131034338;
    public static final int instagram=2131034145;
    public static final int instagram_client_inavailable=2131034146;
    public static final int instapager_email_or_password_incorrect=2131034147;
    public static final int instapaper=2131034148;
    public static final int instapaper_email=2131034149;
    public static final int instapaper_login=2131034150;
    public static final int instapaper_logining=2131034151;
    public static final int instapaper_pwd=2131034152;
    public static final int kaixin=2131034153;
    public static final int kakaostory=2131034154;
    public static final int kakaostory_client_inavailable=2131034155;
    public static final int kakaotalk=2131034156;
    public static final int kakaotalk_client_inavailable=2131034157;
    /**
     * The label_ run covers 2131034339 to 2131034364, twenty-six consecutive ids, one per field
     * from label_account to label_splash.
     */
    public static final int label_account=2131034339;
    public static final int label_address_info=2131034340;
    public static final int label_common_driver=2131034341;
    public static final int label_common_driver_add=2131034342;
    public static final int label_driver_location=2131034343;
    public static final int label_feedback=2131034344;
    public static final int label_forget_password=2131034345;
    public static final int label_login=2131034346;
    public static final int label_main=2131034347;
    public static final int label_modify_password=2131034348;
    public static final int label_more=2131034349;
    public static final int label_more_web=2131034350;
    public static final int label_myInfo=2131034351;
    public static final int label_news=2131034352;
    public static final int label_order_be_take=2131034353;
    public static final int label_order_detail=2131034354;
    public static final int label_order_pay=2131034355;
    public static final int label_order_rate=2131034356;
    public static final int label_order_waiting=2131034357;
    public static final int label_orders=2131034358;
    public static final int label_place_order=2131034359;
    public static final int label_reg=2131034360;
    public static final int label_select_address=2131034361;
    public static final int label_select_driver=2131034362;
    public static final int label_share=2131034363;
    public static final int label_splash=2131034364;
    public static final int laiwang=2131034158;
    public static final int laiwang_client_inavailable=2131034159;
    public static final int laiwangmoments=2131034160;
    public static final int line=2131034161;
    public static final int line_client_inavailable=2131034162;
    public static final int linkedin=2131034163;
    public static final int list_friends=2131034164;
    /**
     * login begins a run from 2131034365 to 2131034372 that ends at logout_error. main then
     * carries on at 2131034373.
     */
    public static final int login=2131034365;
    public static final int login_account_hint=2131034366;
    public static final int login_forget_psw=2131034367;
    public static final int login_info=2131034368;
    public static final int login_password_hint=2131034369;
    public static final int login_success=2131034370;
    public static final int logout_Confirm_tip=2131034371;
    public static final int logout_error=2131034372;
    public static final int main=2131034373;
    public static final int main_car_large=2131034374;
    public static final int main_car_middle=2131034375;
    public static final int main_car_small=2131034376;
    public static final int main_carry_strong=2131034377;
    public static final int main_mileage_price=2131034378;
    public static final int main_start_price=2131034379;
    public static final int main_use_car=2131034380;
    /**
     * The nine menu_ ids span 2131034381 to 2131034389 with no gap.
     */
    public static final int menu_account=2131034381;
    public static final int menu_call=2131034382;
    public static final int menu_driver=2131034383;
    public static final int menu_feedback=2131034384;
    public static final int menu_info=2131034385;
    public static final int menu_more=2131034386;
    public static final int menu_order=2131034387;
    public static final int menu_share=2131034388;
    public static final int menu_wchat=2131034389;
    public static final int mingdao=2131034165;
    public static final int mingdao_share_content=2131034166;
    public static final int more=2131034390;
    public static final int more_aboutUs=2131034391;
    public static final int more_agreement=2131034392;
    public static final int more_exit=2131034393;
    public static final int more_forUser=2131034394;
    public static final int more_modify_psw=2131034395;
    public static final int more_update=2131034396;
    public static final int multi_share=2131034167;
    /**
     * The myInfo entries run from 2131034397 to 2131034406 and are followed directly by
     * network_error at 2131034407.
     */
    public static final int myInfo=2131034397;
    public static final int myInfo_customer_type=2131034398;
    public static final int myInfo_customer_type_com=2131034399;
    public static final int myInfo_customer_type_hint=2131034400;
    public static final int myInfo_customer_type_person=2131034401;
    public static final int myInfo_delivery_type=2131034402;
    public static final int myInfo_delivery_type_hint=2131034403;
    public static final int myInfo_phone=2131034404;
    public static final int myInfo_reference=2131034405;
    public static final int myInfo_reference_error=2131034406;
    public static final int neteasemicroblog=2131034168;
    public static final int network_error=2131034407;
    public static final int news=2131034408;
    public static final int news_button_hint=2131034409;
    public static final int noselect_cartype_error=2131034410;
    /**
     * order_be_take and its two dialog entries take 2131034411 to 2131034413. The order_detail
     * group follows at 2131034414 to 2131034427.
     */
    public static final int order_be_take=2131034411;
    public static final int order_be_take_dialog_message=2131034412;
    public static final int order_be_take_dialog_title=2131034413;
    public static final int order_detail=2131034414;
    public static final int order_detail_button_check=2131034415;
    public static final int order_detail_car_hint=2131034416;
    public static final int order_detail_cost=2131034417;
    public static final int order_detail_driver_hint=2131034418;
    public static final int order_detail_error=2131034419;
    public static final int order_detail_extra_hint=2131034420;
    public static final int order_detail_mileage=2131034421;
    public static final int order_detail_pay_hint=2131034422;
    public static final int order_detail_plate_hint=2131034423;
    public static final int order_detail_rate_hint=2131034424;
    public static final int order_detail_rate_num=2131034425;
    public static final int order_detail_rate_submit=2131034426;
    public static final int order_detail_remark_hint=2131034427;
    /**
     * The order_waiting entries run from 2131034428 to 2131034440, thirteen ids.
     */
    public static final int order_waiting=2131034428;
    public static final int order_waiting_cancel=2131034429;
    public static final int order_waiting_cancel_dialog_message=2131034430;
    public static final int order_waiting_cancel_dialog_title=2131034431;
    public static final int order_waiting_cancel_dialog_wating=2131034432;
    public static final int order_waiting_hint=2131034433;
    public static final int order_waiting_message=2131034434;
    public static final int order_waiting_time=2131034435;
    public static final int order_waiting_timeout_dialog_call=2131034436;
    public static final int order_waiting_timeout_dialog_message=2131034437;
    public static final int order_waiting_timeout_dialog_retry=2131034438;
    public static final int order_waiting_timeout_dialog_title=2131034439;
    public static final int order_waiting_timeout_tip_cancel=2131034440;
    /**
     * The orders entries span 2131034441 to 2131034477. orders_type_goods_waiting, the last of
     * them, sits directly before place_order at 2131034478.
     */
    public static final int orders=2131034441;
    public static final int orders_all=2131034442;
    public static final int orders_cancel=2131034443;
    public static final int orders_car_coming=2131034444;
    public static final int orders_delivery=2131034445;
    public static final int orders_delivery_no_middle=2131034446;
    public static final int orders_delivery_waiting=2131034447;
    public static final int orders_dialog_cancel_hint=2131034448;
    public static final int orders_dialog_car_coming_hint=2131034449;
    public static final int orders_evaluation=2131034450;
    public static final int orders_goods_waiting=2131034451;
    public static final int orders_pay=2131034452;
    public static final int orders_pay_ali=2131034453;
    public static final int orders_pay_fail=2131034454;
    public static final int orders_pay_hint_bottom=2131034455;
    public static final int orders_pay_hint_top=2131034456;
    public static final int orders_pay_money=2131034457;
    public static final int orders_pay_success=2131034458;
    public static final int orders_pay_waiting=2131034459;
    public static final int orders_pay_wchat=2131034460;
    public static final int orders_rating=2131034461;
    public static final int orders_rating_dialog_bespeak=2131034462;
    public static final int orders_rating_dialog_real_time=2131034463;
    public static final int orders_rating_error=2131034464;
    public static final int orders_rating_extra_require=2131034465;
    public static final int orders_rating_info_hint=2131034466;
    public static final int orders_rating_order_id=2131034467;
    public static final int orders_rating_remark=2131034468;
    public static final int orders_rating_success_hint=2131034469;
    public static final int orders_rating_titlebar_right=2131034470;
    public static final int orders_rating_to_driver=2131034471;
    public static final int orders_rating_to_me=2131034472;
    public static final int orders_type_cancel=2131034473;
    public static final int orders_type_car_coming=2131034474;
    public static final int orders_type_delivery=2131034475;
    public static final int orders_type_delivery_waiting=2131034476;
    public static final int orders_type_goods_waiting=2131034477;
    public static final int pinterest=2131034169;
    public static final int pinterest_client_inavailable=2131034170;
    /**
     * The place_order entries cover 2131034478 to 2131034505, twenty-eight consecutive ids.
     */
    public static final int place_order=2131034478;
    public static final int place_order_address_add=2131034479;
    public static final int place_order_address_add_left=2131034480;
    public static final int place_order_address_add_right=2131034481;
    public static final int place_order_address_customer=2131034482;
    public static final int place_order_address_end=2131034483;
    public static final int place_order_address_hint_end=2131034484;
    public static final int place_order_address_hint_middle=2131034485;
    public static final int place_order_address_hint_middle_error=2131034486;
    public static final int place_order_address_hint_start=2131034487;
    public static final int place_order_address_middle=2131034488;
    public static final int place_order_address_start=2131034489;
    public static final int place_order_cost=2131034490;
    public static final int place_order_custom_cost=2131034491;
    public static final int place_order_hint_bottom=2131034492;
    public static final int place_order_hint_message=2131034493;
    public static final int place_order_mileage=2131034494;
    public static final int place_order_pay_deliver=2131034495;
    public static final int place_order_pay_receipt=2131034496;
    public static final int place_order_tag_carry=2131034497;
    public static final int place_order_tag_disassemble=2131034498;
    public static final int place_order_tag_driver=2131034499;
    public static final int place_order_tag_follow=2131034500;
    public static final int place_order_tag_receipt=2131034501;
    public static final int place_order_time=2131034502;
    public static final int place_order_time_error=2131034503;
    public static final int place_order_time_now=2131034504;
    public static final int place_order_time_title=2131034505;
    public static final int pocket=2131034171;
    public static final int pull_to_refresh=2131034172;
    public static final int qq=2131034173;
    public static final int qq_client_inavailable=2131034174;
    public static final int qzone=2131034175;
    public static final int refreshing=2131034176;
    /**
     * reg_Register through reg_success take 2131034506 to 2131034515. register follows at
     * 2131034516, so reg_Register and register are separate entries.
     */
    public static final int reg_Register=2131034506;
    public static final int reg_error=2131034507;
    public static final int reg_getCode=2131034508;
    public static final int reg_getCode_hint=2131034509;
    public static final int reg_getCode_resend=2131034510;
    public static final int reg_getCode_success=2131034511;
    public static final int reg_phone_error=2131034512;
    public static final int reg_psw_error=2131034513;
    public static final int reg_referee_hint=2131034514;
    public static final int reg_success=2131034515;
    public static final int register=2131034516;
    public static final int release_to_refresh=2131034177;
    public static final int renren=2131034178;
    public static final int select_a_friend=2131034179;
    public static final int select_cartype_error=2131034517;
    public static final int select_one_plat_at_least=2131034180;
    /**
     * service_error and service_error2 are distinct ids, 2131034518 and 2131034519. Replacing one
     * with the other selects a different entry.
     */
    public static final int service_error=2131034518;
    public static final int service_error2=2131034519;
    public static final int shake2share=2131034181;
    public static final int share=2131034182;
    public static final int shareInvite=2131034520;
    /**
     * share_cancel (2131034521) and share_canceled (2131034183) differ by two letters but sit far
     * apart. Each points to its own resource.
     */
    public static final int share_cancel=2131034521;
    public static final int share_canceled=2131034183;
    public static final int share_common_content=2131034522;
    public static final int share_completed=2131034184;
    public static final int share_error=2131034523;
    public static final int share_failed=2131034185;
    public static final int share_hint=2131034524;
    public static final int share_invitation_code=2131034525;
    public static final int share_msg_content=2131034526;
    public static final int share_success=2131034527;
    public static final int share_tip_bottom=2131034528;
    public static final int share_tip_top=2131034529;
    public static final int share_title=2131034530;
    public static final int share_to=2131034186;
    public static final int share_to_baidutieba=2131034531;
    public static final int share_to_mingdao=2131034187;
    public static final int share_to_qq=2131034188;
    public static final int share_to_qzone=2131034189;
    public static final int share_to_qzone_default=2131034190;
    public static final int sharing=2131034191;
    public static final int shortmessage=2131034192;
    public static final int sinaweibo=2131034193;
    public static final int snackbar_action_text=2131034532;
    public static final int sohumicroblog=2131034194;
    public static final int sohusuishenkan=2131034195;
    /**
     * The ssdk_recomm_ entries form the unbroken run 2131034196 to 2131034212, seventeen ids. This
     * run lies inside the low block even though it is listed late.
     */
    public static final int ssdk_recomm_app_friends_title=2131034196;
    public static final int ssdk_recomm_click_for_more=2131034197;
    public static final int ssdk_recomm_close=2131034198;
    public static final int ssdk_recomm_download=2131034199;
    public static final int ssdk_recomm_friends_sharing=2131034200;
    public static final int ssdk_recomm_share_before_date=2131034201;
    public static final int ssdk_recomm_share_before_hour=2131034202;
    public static final int ssdk_recomm_share_before_minute=2131034203;
    public static final int ssdk_recomm_share_before_second=2131034204;
    public static final int ssdk_recomm_share_completed=2131034205;
    public static final int ssdk_recomm_share_failed=2131034206;
    public static final int ssdk_recomm_share_msg_link=2131034207;
    public static final int ssdk_recomm_share_share_to_another_plats=2131034208;
    public static final int ssdk_recomm_share_to=2131034209;
    public static final int ssdk_recomm_today_news=2131034210;
    public static final int ssdk_recomm_view_count=2131034211;
    public static final int ssdk_recomm_webpage_def_title=2131034212;
    /**
     * This field holds 2131034129, the value immediately after the abc_ run's last id, 2131034128,
     * even though it is listed far below that run.
     */
    public static final int status_bar_notification_info_overflow=2131034129;
    public static final int sure=2131034533;
    public static final int tencentweibo=2131034213;
    public static final int tb_munion_tip_download_prefix=2131034534;
    /**
     * tips_carType_empty, tips_empty and tips_place_order_error take 2131034535 to 2131034537,
     * near the top of the range.
     */
    public static final int tips_carType_empty=2131034535;
    public static final int tips_empty=2131034536;
    public static final int tips_place_order_error=2131034537;
    public static final int tumblr=2131034214;
    public static final int twitter=2131034215;
    /**
     * The umeng_common_ entries run from 2131034254 to 2131034267, with one exception.
     * umeng_common_icon sits at 2131034538 among the app's own ids. Code that walks a prefix must
     * not assume one contiguous range.
     */
    public static final int umeng_common_action_cancel=2131034254;
    public static final int umeng_common_action_continue=2131034255;
    public static final int umeng_common_action_info_exist=2131034256;
    public static final int umeng_common_action_pause=2131034257;
    public static final int umeng_common_download_failed=2131034258;
    public static final int umeng_common_download_finish=2131034259;
    public static final int umeng_common_download_notification_prefix=2131034260;
    public static final int umeng_common_icon=2131034538;
    public static final int umeng_common_info_interrupt=2131034261;
    public static final int umeng_common_network_break_alert=2131034262;
    public static final int umeng_common_patch_finish=2131034263;
    public static final int umeng_common_pause_notification_prefix=2131034264;
    public static final int umeng_common_silent_download_finish=2131034265;
    public static final int umeng_common_start_download_notification=2131034266;
    public static final int umeng_common_start_patch_notification=2131034267;
    public static final int use_login_button=2131034216;
    public static final int vkontakte=2131034217;
    /**
     * waiting holds 2131034539, the largest value in the class. With the smallest at 2131034112,
     * the values span 428 slots, and the class declares 428 fields. Every value stays far below
     * Integer.MAX_VALUE of 2147483647, so none is negative.
     */
    public static final int waiting=2131034539;
    public static final int website=2131034218;
    public static final int wechat=2131034219;
    public static final int wechat_client_inavailable=2131034220;
    public static final int wechatfavorite=2131034221;
    public static final int wechatmoments=2131034222;
    public static final int weibo_oauth_regiseter=2131034223;
    public static final int weibo_upload_content=2131034224;
    public static final int whatsapp=2131034225;
    public static final int whatsapp_client_inavailable=2131034226;
    public static final int yixin=2131034227;
    public static final int yixin_client_inavailable=2131034228;
    public static final int yixinmoments=2131034229;
    /**
     * youdao, the last field, holds 2131034230, one below UMAppUpdate's 2131034231. This closes
     * the low block listed in pieces throughout the class.
     */
    public static final int youdao=2131034230;

    /**
     * Runs only the Object constructor. Because every field is static and final, an instance
     * carries no data, and creating one leaves the constants unchanged.
     */
    public R$string() {
        super();
    }
}
