/*
 * Drives GeneratorActivity's gesture lock through each completed stroke. It switches on
 * activity.mode: 1 creates a pattern in two strokes, 2 verifies one with a limited number of
 * tries, and 3 changes it in three strokes. activity.attemptCount records which stroke of a
 * multi-step flow comes next. activity.pattern holds the pattern compared against, and every
 * branch sets hintText's colour and message. Success saves the pattern, sets the static
 * patternVerified flag and finishes with result 1. The boolean returned is true when the stroke is
 * accepted and false when it is rejected.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.R;
import com.wellarel.android.ui.widget.photoview.generator.OnPatternCompleteListener;
import com.wellarel.android.ui.widget.photoview.generator.Point;

import java.util.List;

class GeneratorGestureListener implements OnPatternCompleteListener {

    final GeneratorActivity activity;

    GeneratorGestureListener(GeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPatternComplete(List<Point> points) {

        // Both strings end every entry with "_". Points with index 0, 4 and 8 give patternContent
        // "0_4_8_", and positionContent is built the same way.
        StringBuffer patternContent = new StringBuffer();
        StringBuffer positionContent = new StringBuffer();
        for (Point p : points) {
            patternContent.append(p.index + "_");
            positionContent.append(p.position + "_");
        }

        switch (activity.mode) {

            // 生成手势密码
            case 1:
                // 在此输入手势密码...
                if (activity.attemptCount == 0) {
                    // Fewer than four points are rejected, so a four-point stroke passes.
                    // attemptCount stays 0 and the user redraws the first stroke.
                    if (points.size() < 4) {
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.generator_lockview_error));
                        activity.hintText.setText("请输入大于4位的密码");
                        activity.animateView(activity.hintText);
                        return false;
                    }
                    // The first stroke goes to parsePattern, and attemptCount 1 makes the next
                    // stroke a confirmation.
                    activity.parsePattern(patternContent.toString(), positionContent.toString());
                    activity.attemptCount++;
                    activity.hintText.setTextColor(activity.getResources().getColor(R.color.bind_txt));
                    activity.hintText.setText("再次输入手势密码");
                    return true;
                }

                // 再次确定手势密码
                if (activity.attemptCount == 1) {

                    // attemptCount is reset before comparing. After either outcome, the next
                    // stroke starts a fresh creation.
                    activity.attemptCount = 0;
                    // The confirmation is judged by pattern.equals(points), so the redrawn stroke
                    // must equal the stored pattern.
                    if (activity.pattern.equals(points)) {

                        activity.savePattern(patternContent.toString(), positionContent.toString());
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.bind_txt));
                        // patternVerified is static, so it is set on the class and not on this
                        // activity instance.
                        GeneratorActivity.patternVerified = true;
                        activity.setResult(1);
                        activity.finish();

                        return true;
                    } else {
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.generator_lockview_error));
                        activity.hintText.setText("密码前后不一致,请重新创建");
                        activity.animateView(activity.hintText);
                        return false;
                    }
                }
                break;
            // 验证手势密码
            case 2:
                // Verify mode needs one stroke that equals the stored pattern, and it saves that
                // pattern again on success.
                if (activity.pattern.equals(points)) {
                    activity.hintText.setTextColor(activity.getResources().getColor(R.color.bind_txt));
                    activity.savePattern(patternContent.toString(), positionContent.toString());
                    activity.setResult(1);
                    activity.finish();
                    GeneratorActivity.patternVerified = true;
                    return true;
                } else {
                    // Each miss uses one try while more than one remains. With maxAttempts 3, the
                    // first miss shows 2 and the second shows 1. The third miss takes the else
                    // branch, shows the re-login dialog and logs out. That path then breaks out
                    // and returns false.
                    if (activity.maxAttempts > 1) {
                        activity.maxAttempts--;
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.generator_lockview_error));
                        activity.hintText.setText("输入错误，还可以再输入" + activity.maxAttempts + "次");
                        activity.animateView(activity.hintText);
                        return false;
                    } else {
                        // 验证次数超过上限,进入登出
                        activity.showMessageDialog("手势密码输入错误，请重新登录");
                        activity.logoutTencent();
                    }
                }
                break;
            // 修改密码
            case 3:
                // Stage 0 of change mode checks the current pattern. A match moves on to stage 1,
                // and a miss stays at stage 0.
                if (activity.attemptCount == 0) {
                    if (activity.pattern.equals(points)) {
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.bind_txt));
                        activity.hintText.setText("请重新绘制你的手势密码");
                        activity.attemptCount++;
                        return true;
                    } else {
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.generator_lockview_error));
                        activity.hintText.setText("原密码输入错误,请重新输入");
                        activity.animateView(activity.hintText);
                        activity.attemptCount = 0;
                        return false;
                    }

                } else if (activity.attemptCount == 1) {
                    if (points.size() < 4) {
                        activity.hintText.setText("请输入大于4位的密码");
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.generator_lockview_error));
                        activity.animateView(activity.hintText);
                        return false;
                    }
                    activity.hintText.setTextColor(activity.getResources().getColor(R.color.bind_txt));
                    activity.hintText.setText("再次输入手势密码");
                    activity.parsePattern(patternContent.toString(), positionContent.toString());
                    activity.attemptCount++;
                    return true;
                } else if (activity.attemptCount == 2) {

                    // A stroke that is too short at stage 2 drops back to stage 1, so the new
                    // pattern must be drawn again.
                    if (points.size() < 4) {
                        activity.hintText.setText("请输入大于4位的密码");
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.generator_lockview_error));
                        activity.animateView(activity.hintText);
                        activity.attemptCount = 1;
                        return false;
                    }
                    activity.attemptCount = 0;
                    // The stroke is compared with the pattern set at stage 1. A mismatch also
                    // returns to stage 1 and not to the old-pattern check.
                    if (activity.pattern.equals(points)) {

                        activity.savePattern(patternContent.toString(), positionContent.toString());
                        activity.setResult(1);
                        activity.finish();
                        GeneratorActivity.patternVerified = true;

                        return true;
                    } else {
                        activity.hintText.setTextColor(activity.getResources().getColor(R.color.generator_lockview_error));
                        activity.hintText.setText("两次输入的密码不一样");
                        activity.animateView(activity.hintText);
                        activity.attemptCount = 1;
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        // Reached by an unknown mode, an attemptCount outside the handled stages, or the
        // locked-out verify path.
        return false;
    }
}
