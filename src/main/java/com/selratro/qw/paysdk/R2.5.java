package com.selratro.qw.paysdk;

/**
 * Holds only static int constants and is never subclassed. Every field is a compile-time constant,
 * so Java copies its value into each class that reads it. That is why these names can serve as
 * switch case labels and annotation arguments. It also means a changed value reaches a caller only
 * after that caller is recompiled; until then it keeps the old number.
 */
public final class R2 {

	/**
	 * The lowercase nested class name is part of every reference, as in R2.id.btn_pay, so renaming
	 * it breaks each use. The 424 ids run without a gap from 1406 to 1829, one per field, and no
	 * value repeats within this class or in integer.
	 */
	public static final class id {
		/**
		 * Values follow the field names in ordinal character order, so a value is the first value
		 * plus the field's position. For example, add is the 33rd field, so 1406 + 32 = 1438.
		 * Adding or removing a name in the middle shifts every later value by one, and each shift
		 * in turn needs the callers recompiled.
		 */
		public static final int BaseQuickAdapter_databinding_support=1406;
		public static final int BaseQuickAdapter_dragging_support=1407;
		public static final int BaseQuickAdapter_swiping_support=1408;
		public static final int BaseQuickAdapter_viewholder_support=1409;
		/**
		 * Upper-case letters sort before lower-case ones in this order. That is why every
		 * capitalised name, ending with Translate at 1415, comes before account_content at 1416.
		 */
		public static final int Button01=1410;
		public static final int FixedBehind=1411;
		public static final int FixedFront=1412;
		public static final int MatchLayout=1413;
		public static final int Scale=1414;
		public static final int Translate=1415;
		public static final int account_content=1416;
		public static final int action0=1417;
		public static final int action_bar=1418;
		public static final int action_bar_activity_content=1419;
		public static final int action_bar_container=1420;
		public static final int action_bar_root=1421;
		public static final int action_bar_spinner=1422;
		public static final int action_bar_subtitle=1423;
		public static final int action_bar_title=1424;
		public static final int action_container=1425;
		public static final int action_context_bar=1426;
		public static final int action_divider=1427;
		public static final int action_image=1428;
		public static final int action_menu_divider=1429;
		public static final int action_menu_presenter=1430;
		public static final int action_mode_bar=1431;
		public static final int action_mode_bar_stub=1432;
		public static final int action_mode_close_button=1433;
		public static final int action_settings=1434;
		public static final int action_text=1435;
		public static final int actions=1436;
		public static final int activity_chooser_view_content=1437;
		public static final int add=1438;
		public static final int alertTitle=1439;
		public static final int always=1440;
		public static final int anim_head_RelativeLayout=1441;
		public static final int app_bar_layout=1442;
		public static final int async=1443;
		public static final int auto=1444;
		public static final int beginning=1445;
		public static final int blocking=1446;
		public static final int bottom=1447;
		public static final int btn_confirm=1448;
		public static final int btn_next=1449;
		public static final int btn_pay=1450;
		public static final int btn_pay_comfirm=1451;
		public static final int btn_purchase_confirm=1452;
		public static final int btn_purchase_ok=1453;
		public static final int btn_quality_judge=1454;
		public static final int btn_setting=1455;
		public static final int btn_smart_update_pay_pwd_next=1456;
		public static final int btn_start=1457;
		public static final int btn_start_check=1458;
		/**
		 * Digits are compared as characters, not as numbers. So button10 (1460) falls between
		 * button1 (1459) and button2 (1461), and button21 and button22 come before button3.
		 */
		public static final int button1=1459;
		public static final int button10=1460;
		public static final int button2=1461;
		public static final int button21=1462;
		public static final int button22=1463;
		public static final int button3=1464;
		public static final int button4=1465;
		public static final int button5=1466;
		public static final int button6=1467;
		public static final int button7=1468;
		public static final int button8=1469;
		public static final int button9=1470;
		public static final int buttonPanel=1471;
		public static final int cancel_action=1472;
		public static final int cb_purchase_card=1473;
		public static final int center=1474;
		public static final int center_horizontal=1475;
		public static final int center_vertical=1476;
		public static final int check_code=1477;
		public static final int checkbox=1478;
		public static final int chronometer=1479;
		public static final int clip_horizontal=1480;
		public static final int clip_vertical=1481;
		public static final int collapseActionView=1482;
		public static final int confirm_btn=1483;
		public static final int confirm_step=1484;
		public static final int container=1485;
		public static final int content=1486;
		public static final int contentPanel=1487;
		public static final int coordinator=1488;
		public static final int countdown_anim_RelativeLayout=1489;
		public static final int custom=1490;
		public static final int customPanel=1491;
		public static final int decor_content_parent=1492;
		public static final int default_activity_button=1493;
		public static final int design_bottom_sheet=1494;
		public static final int design_menu_item_action_area=1495;
		public static final int design_menu_item_action_area_stub=1496;
		public static final int design_menu_item_text=1497;
		public static final int design_navigation_view=1498;
		public static final int disableHome=1499;
		public static final int edit_query=1500;
		public static final int end=1501;
		public static final int end_padder=1502;
		public static final int enterAlways=1503;
		public static final int enterAlwaysCollapsed=1504;
		public static final int et_bankCardNo=1505;
		public static final int et_bank_pay_code=1506;
		public static final int et_cardHolder=1507;
		public static final int et_forget_verified_name=1508;
		public static final int et_forget_verified_number=1509;
		public static final int et_idCardNo=1510;
		public static final int et_phone=1511;
		public static final int et_recharge_money=1512;
		public static final int exitUntilCollapsed=1513;
		public static final int expand_activities_button=1514;
		public static final int expanded_menu=1515;
		public static final int facemake_fist=1516;
		public static final int facemake_second=1517;
		public static final int fail_tv=1518;
		public static final int fill=1519;
		public static final int fill_horizontal=1520;
		public static final int fill_vertical=1521;
		public static final int filled=1522;
		public static final int fixed=1523;
		public static final int footer=1524;
		public static final int forever=1525;
		public static final int ghost_view=1526;
		public static final int glide_custom_view_target_tag=1527;
		public static final int gone=1528;
		public static final int group_divider=1529;
		public static final int has_sent_msg=1530;
		public static final int hisign_tv_fist=1531;
		public static final int hisign_tv_second=1532;
		public static final int home=1533;
		public static final int homeAsUp=1534;
		public static final int icon=1535;
		public static final int icon_group=1536;
		public static final int ifRoom=1537;
		public static final int iiiumine_tv=1538;
		public static final int iiiumine_tv_s=1539;
		public static final int image=1540;
		public static final int img_count=1541;
		public static final int img_count1=1542;
		public static final int img_count2=1543;
		public static final int img_fail=1544;
		public static final int img_left=1545;
		public static final int img_logo=1546;
		public static final int img_logo1=1547;
		public static final int img_nod=1548;
		public static final int img_right=1549;
		public static final int img_shake=1550;
		public static final int img_success=1551;
		public static final int img_wait=1552;
		public static final int info=1553;
		public static final int infotest=1554;
		public static final int infotestrezion=1555;
		public static final int infotestrezion2=1556;
		public static final int infotestrezion3=1557;
		public static final int infotestrezion4=1558;
		public static final int invisible=1559;
		public static final int italic=1560;
		/**
		 * An underscore sorts after upper-case letters but before lower-case ones. So
		 * item_touch_helper_previous_elevation sorts ahead of iv_bank_add because 't' comes before
		 * 'v', and tv_bankCardNo (1751) comes before tv_bank_name (1752).
		 */
		public static final int item_touch_helper_previous_elevation=1561;
		public static final int iv_bank_add=1562;
		public static final int iv_bank_icon=1563;
		public static final int iv_cancle=1564;
		public static final int iv_card=1565;
		public static final int iv_check=1566;
		public static final int iv_detail_amount=1567;
		public static final int iv_detail_direction=1568;
		public static final int iv_detail_orderStatus=1569;
		public static final int iv_detail_pic=1570;
		public static final int iv_detail_tradeName=1571;
		public static final int iv_menbership_card=1572;
		public static final int iv_menbership_icon=1573;
		public static final int iv_pay_select=1574;
		public static final int iv_pay_typec_close=1575;
		public static final int iv_pay_typec_img=1576;
		public static final int iv_purchase_back=1577;
		public static final int iv_purchase_logo=1578;
		/**
		 * A name that is a prefix of another sorts first. label_check_code (1579) precedes
		 * label_check_code2 (1580), which precedes labeled (1581), because '2' and '_' both come
		 * before 'e'.
		 */
		public static final int label_check_code=1579;
		public static final int label_check_code2=1580;
		public static final int labeled=1581;
		public static final int largeLabel=1582;
		public static final int lbl_amount=1583;
		public static final int lbl_create_time=1584;
		public static final int lbl_jiaoyi_desc=1585;
		public static final int lbl_merchantName=1586;
		public static final int left=1587;
		public static final int line1=1588;
		public static final int line3=1589;
		public static final int linearLayout1=1590;
		public static final int listMode=1591;
		public static final int list_item=1592;
		public static final int ll_bank_add=1593;
		public static final int ll_bank_card=1594;
		public static final int ll_btn=1595;
		public static final int ll_detail_item=1596;
		public static final int ll_detail_zhanghu=1597;
		public static final int ll_gaze3=1598;
		public static final int ll_gazeiv3=1599;
		public static final int ll_hy=1600;
		public static final int ll_left=1601;
		public static final int ll_message=1602;
		public static final int ll_no_data=1603;
		public static final int ll_nod=1604;
		public static final int ll_pay_detail=1605;
		public static final int ll_pay_pwd_real=1606;
		public static final int ll_result_rebate=1607;
		public static final int ll_right=1608;
		public static final int ll_shake=1609;
		public static final int ll_sxc_money=1610;
		public static final int load_more_load_end_view=1611;
		public static final int load_more_load_fail_view=1612;
		public static final int load_more_loading_view=1613;
		public static final int loading_progress=1614;
		public static final int loading_text=1615;
		public static final int login_content=1616;
		public static final int lv_bank_code=1617;
		public static final int lv_pay_type=1618;
		public static final int masked=1619;
		public static final int media_actions=1620;
		public static final int message=1621;
		public static final int middle=1622;
		public static final int mini=1623;
		public static final int mtrl_child_content_container=1624;
		public static final int mtrl_internal_children_alpha_tag=1625;
		public static final int multiply=1626;
		public static final int navigation_header_container=1627;
		public static final int negativeButton=1628;
		public static final int never=1629;
		public static final int next_btn=1630;
		public static final int next_step=1631;
		public static final int none=1632;
		public static final int normal=1633;
		public static final int notification_background=1634;
		public static final int notification_main_column=1635;
		public static final int notification_main_column_container=1636;
		public static final int outline=1637;
		public static final int packed=1638;
		public static final int parallax=1639;
		public static final int parent=1640;
		public static final int parentPanel=1641;
		public static final int parent_matrix=1642;
		public static final int passwordInputView1=1643;
		public static final int percent=1644;
		public static final int pin=1645;
		public static final int piv_pay_pwd=1646;
		public static final int piv_remove_card=1647;
		public static final int piv_reset_pwd=1648;
		public static final int piv_set_pwd=1649;
		public static final int piv_smart_update_pay_pwd=1650;
		public static final int piv_smart_update_pay_pwd1=1651;
		public static final int piv_smart_update_pay_pwd2=1652;
		public static final int positiveButton=1653;
		public static final int productcode=1654;
		public static final int progress_circular=1655;
		public static final int progress_horizontal=1656;
		public static final int qrCode=1657;
		public static final int radio=1658;
		public static final int resent_check_code=1659;
		public static final int right=1660;
		public static final int right_icon=1661;
		public static final int right_side=1662;
		public static final int rl_bank_card=1663;
		public static final int rl_change_pay_pwd=1664;
		public static final int rl_membership_card=1665;
		public static final int rl_merchant_name=1666;
		public static final int rl_pay_bank=1667;
		public static final int rl_pay_pwd=1668;
		public static final int rl_reset_pay_pwd=1669;
		public static final int rv_banklist=1670;
		public static final int rv_extinfo=1671;
		public static final int rv_membercard=1672;
		public static final int rv_paymentlists=1673;
		public static final int save_image_matrix=1674;
		public static final int save_non_transition_alpha=1675;
		public static final int save_scale_type=1676;
		public static final int screen=1677;
		public static final int scroll=1678;
		public static final int scrollIndicatorDown=1679;
		public static final int scrollIndicatorUp=1680;
		public static final int scrollView=1681;
		public static final int scrollable=1682;
		public static final int search_badge=1683;
		public static final int search_bar=1684;
		public static final int search_button=1685;
		public static final int search_close_btn=1686;
		public static final int search_edit_frame=1687;
		public static final int search_go_btn=1688;
		public static final int search_mag_icon=1689;
		public static final int search_plate=1690;
		public static final int search_src_text=1691;
		public static final int search_voice_btn=1692;
		public static final int select_dialog_listview=1693;
		public static final int selected=1694;
		public static final int sfv_preview=1695;
		public static final int shortcut=1696;
		public static final int showCustom=1697;
		public static final int showHome=1698;
		public static final int showTitle=1699;
		public static final int smallLabel=1700;
		public static final int snackbar_action=1701;
		public static final int snackbar_text=1702;
		public static final int snap=1703;
		public static final int spacer=1704;
		public static final int split_action_bar=1705;
		public static final int spread=1706;
		public static final int spread_inside=1707;
		public static final int src_atop=1708;
		public static final int src_in=1709;
		public static final int src_over=1710;
		public static final int start=1711;
		public static final int status_bar_latest_event_content=1712;
		public static final int stretch=1713;
		public static final int submenuarrow=1714;
		public static final int submit_area=1715;
		public static final int sucessd_tv=1716;
		public static final int surfaceView01=1717;
		public static final int tabMode=1718;
		public static final int tag_transition_group=1719;
		public static final int tag_unhandled_key_event_manager=1720;
		public static final int tag_unhandled_key_listeners=1721;
		public static final int text=1722;
		public static final int text2=1723;
		public static final int textSpacerNoButtons=1724;
		public static final int textSpacerNoTitle=1725;
		public static final int textView1=1726;
		public static final int textView2=1727;
		public static final int textView3=1728;
		public static final int textView4=1729;
		public static final int textView5=1730;
		public static final int text_input_password_toggle=1731;
		public static final int textinput_counter=1732;
		public static final int textinput_error=1733;
		public static final int textinput_helper_text=1734;
		public static final int time=1735;
		public static final int title=1736;
		public static final int titleDividerNoCustom=1737;
		public static final int title_template=1738;
		/**
		 * toolbar and toolbar_title keep consecutive values, 1739 and 1740, across the blank line.
		 * The blank line does not start a new range, so no value is skipped there.
		 */
		public static final int toolbar=1739;

		public static final int toolbar_title=1740;
		public static final int top=1741;
		public static final int topPanel=1742;
		public static final int touch_outside=1743;
		public static final int transition_current_scene=1744;
		public static final int transition_layout_save=1745;
		public static final int transition_position=1746;
		public static final int transition_scene_layoutid_cache=1747;
		public static final int transition_transform=1748;
		public static final int tv1=1749;
		public static final int tv_bank=1750;
		public static final int tv_bankCardNo=1751;
		public static final int tv_bank_name=1752;
		public static final int tv_bank_num=1753;
		public static final int tv_bank_pay_phone=1754;
		public static final int tv_bank_pay_resend=1755;
		public static final int tv_bank_set=1756;
		public static final int tv_cardHolder=1757;
		public static final int tv_cardbrand_name=1758;
		public static final int tv_count=1759;
		public static final int tv_detail_item=1760;
		public static final int tv_detail_name1=1761;
		public static final int tv_detail_name2=1762;
		public static final int tv_dialog_confirm=1763;
		public static final int tv_dialog_load=1764;
		public static final int tv_dialog_real=1765;
		public static final int tv_fail_info=1766;
		public static final int tv_fail_reason=1767;
		public static final int tv_hy=1768;
		public static final int tv_idCardNo=1769;
		public static final int tv_issuingBank=1770;
		public static final int tv_main_title=1771;
		public static final int tv_membership_card_name=1772;
		public static final int tv_membership_card_recharge=1773;
		public static final int tv_membership_card_yue=1774;
		public static final int tv_offline_info=1775;
		public static final int tv_pay_amount=1776;
		public static final int tv_pay_money=1777;
		public static final int tv_pay_name=1778;
		public static final int tv_pay_pwd_amount=1779;
		public static final int tv_pay_pwd_forget=1780;
		public static final int tv_pay_pwd_from=1781;
		public static final int tv_pay_pwd_real=1782;
		public static final int tv_pay_pwd_to=1783;
		public static final int tv_pay_recharge=1784;
		public static final int tv_pay_type_title=1785;
		public static final int tv_phone=1786;
		public static final int tv_prompt=1787;
		public static final int tv_purchase_agreement=1788;
		public static final int tv_purchase_in=1789;
		public static final int tv_purchase_main=1790;
		public static final int tv_purchase_money=1791;
		public static final int tv_purchase_name=1792;
		public static final int tv_purchase_out=1793;
		public static final int tv_purchase_prdt=1794;
		public static final int tv_purchase_sub=1795;
		public static final int tv_pwd_info=1796;
		public static final int tv_pwd_money=1797;
		public static final int tv_pwd_name=1798;
		public static final int tv_recharge_amount=1799;
		public static final int tv_recharge_bank=1800;
		public static final int tv_recharge_realmoney=1801;
		public static final int tv_result_rebate=1802;
		public static final int tv_result_total=1803;
		public static final int tv_right=1804;
		public static final int tv_smart_update_pay_pwd_tip=1805;
		public static final int tv_smart_update_pay_pwd_tip2=1806;
		public static final int tv_sub_title=1807;
		public static final int tv_total_info=1808;
		public static final int tv_user_info=1809;
		public static final int tv_yue=1810;
		public static final int tv_zd_name1=1811;
		public static final int tv_zd_name2=1812;
		public static final int tv_zd_zhanghu=1813;
		public static final int txt_message=1814;
		public static final int txt_title=1815;
		public static final int uniform=1816;
		public static final int unlabeled=1817;
		public static final int up=1818;
		public static final int ur_phone_no=1819;
		public static final int useLogo=1820;
		public static final int valid_code_edit=1821;
		public static final int vercode=1822;
		public static final int view_offset_helper=1823;
		public static final int visible=1824;
		public static final int withText=1825;
		public static final int wrap=1826;
		public static final int wrap_content=1827;
		public static final int wv_description=1828;
		/**
		 * This is the last id. The integer constants pick up at the very next number, 1830, so the
		 * two ranges touch without overlapping. Growing this list means moving every integer value
		 * as well, or the ranges would collide.
		 */
		public static final int zhanghu_line=1829;


	}

	/**
	 * These 16 constants are numbered the same way as id, in sorted name order, from 1830 to 1845.
	 * The class shares its name with the Java wrapper type Integer only up to case, and it is a
	 * legal identifier. Within R2, a reference reads R2.integer.<name>.
	 */
	public static final class integer {
		/**
		 * This is the first value after the id range, which ends at 1829. Renumbering either range
		 * must keep all values across both classes distinct.
		 */
		public static final int abc_config_activityDefaultDur=1830;
		public static final int abc_config_activityShortDur=1831;
		public static final int abc_max_action_buttons=1832;
		public static final int app_bar_elevation_anim_duration=1833;
		public static final int bottom_sheet_slide_duration=1834;
		public static final int cancel_button_image_alpha=1835;
		public static final int config_tooltipAnimTime=1836;
		public static final int design_snackbar_text_max_lines=1837;
		public static final int design_tab_indicator_anim_duration_ms=1838;
		public static final int hide_password_duration=1839;
		public static final int mtrl_btn_anim_delay_ms=1840;
		public static final int mtrl_btn_anim_duration_ms=1841;
		public static final int mtrl_chip_anim_duration=1842;
		public static final int mtrl_tab_indicator_anim_duration_ms=1843;
		public static final int show_password_duration=1844;
		/**
		 * Last constant in the class: 1830 + 15 = 1845 for the 16th name in sorted order.
		 */
		public static final int status_bar_notification_info_maxnum=1845;


	}
}
