package com.obvalio.yiwandian.activity.my;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Resend countdown for the recovery SMS code: 120000 ms total with a tick every 1000 ms. The label
 * shows whole seconds left, starting near 120.
 */
final class FindPasswordCountdownTimer extends CountDownTimer{
    final FindPasswordActivity activity;
    
    public FindPasswordCountdownTimer(FindPasswordActivity activity) {
        // 控制设置倒计时时长
        // 参数一： 总时长， 单位是毫秒 （1秒 = 1000毫秒） 1000 * 60 * 2 == 2分钟
        // 参数二： 间隔时长 ， 每隔多久回调此类中的 onTick
        // 参数二必须传， 传1000 就是 1秒
        super(1000 * 60 * 2, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // millisUntilFinished 剩余的毫秒数
        activity.countdownText.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public final void onFinish() {
        // 结束计时器的回调方法
        activity.countdownLayout.setVisibility(View.GONE);
        // When time runs out, the resend option takes the countdown's place, so the user can ask
        // for a new code.
        activity.resendCodeLayout.setVisibility(View.VISIBLE);
    }

}
