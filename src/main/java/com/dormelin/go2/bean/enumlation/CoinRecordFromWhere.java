package com.dormelin.go2.bean.enumlation;

/**
 * Where coins came from, as the coin detail shows it beside each local coin record.
 */
public enum CoinRecordFromWhere {
    fROM_NEW_USER("新人红包"),
    FROM_SIGN("签到"),
    FROM_GET_MONEY("提现金币"),
    FROM_STEP_TO_COIN("运动转化"),
    FROM_RED_LUCKY("幸运红包"),
    FROM_RED_SUSPENDED("悬浮红包"),
    FROM_RED_SHAKE("摇一摇红包"),
    FROM_WACTH_VIDEO("视频赚金币"),
    FROM_RED_GUESS_IDIOM("猜成语红包"),
    FROM_IDIOMGAME("答题小达人"),
    FROM_RED_RAIN("限时红包雨"),
    FROM_TURNTABLE("幸运抽签"),
    FROM_RED_SURPRISE("惊喜红包"),
    FROM_RED_EXIT_APP("退出挽留红包");

    public final String name;

    CoinRecordFromWhere(String name) {
        this.name = name;
    }
}
