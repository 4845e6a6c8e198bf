// Stand-in for cn.sharesdk's framework.Platform (not served): a share target, as the share
// callbacks name it. The stand-in share sheet reaches no platform, so none is ever made.
package cn.sharesdk.framework;

/**
 * A place a share can go; the callbacks only read its name.
 */
public abstract class Platform {

    public abstract String getName();
}
