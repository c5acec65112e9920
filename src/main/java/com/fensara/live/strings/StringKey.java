package com.fensara.live.strings;

/**
 * Keys of the strings table, each named as its key.
 */
public interface StringKey {
    String call_gift_error_user_busy = "call_gift_error_user_busy";
    String cancel = "cancel";
    String close_done = "close_done";
    String copy_fail = "copy_fail";
    String copy_success = "copy_success";
    String currently_broadcasting = "currently_broadcasting";
    String currently_matching = "currently_matching";
    String d_op_success = "d_op_success";
    String difficult_to_find_others_watch_the_live_broadcast_in_time = "difficult_to_find_others_watch_the_live_broadcast_in_time";
    String error = "error";
    String fail_to_send = "fail_to_send";
    String feedback_tip_1 = "feedback_tip_1";
    String feedback_tip_2 = "feedback_tip_2";
    String feedback_tip_3 = "feedback_tip_3";
    String game_unlocked = "game_unlocked";
    String gift = "gift";
    String im_prohibit_reason_block_user = "im_prohibit_reason_block_user";
    String im_prohibit_reason_blocked_by_user = "im_prohibit_reason_blocked_by_user";
    String im_prohibit_reason_disallow_im = "im_prohibit_reason_disallow_im";
    String invite_code_empty = "invite_code_empty";
    String live_normalize_text_2 = "live_normalize_text_2";
    String loading_colon = "loading_colon";
    String log_off = "log_off";
    String login_success = "login_success";
    String no_more_data = "no_more_data";
    String no_more_data_1 = "no_more_data_1";
    String open_failed = "open_failed";
    String page_type_app_unknown_url = "page_type_app_unknown_url";
    String please_enter_the_id = "please_enter_the_id";
    String remove_all_successful = "remove_all_successful";
    String remove_successful = "remove_successful";
    String report_success = "report_success";
    String request_failed = "request_failed";
    String request_failed_please_check_the_network = "request_failed_please_check_the_network";
    String retry = "retry";
    String send = "send";
    String submit = "submit";
    String success = "success";
    String task_earnings = "task_earnings";
    String unblock_fail = "unblock_fail";
    String unblock_success = "unblock_success";
    String unknown_type = "unknown_type";
    String user_does_not_exist = "user_does_not_exist";
}
