// Stand-in for DanmakuFlameMaster's spanned-text filler (master.flame.danmaku.danmaku.model.android): the
// stand-in view draws each danmaku's text itself, so this only names the choice.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer {
}
