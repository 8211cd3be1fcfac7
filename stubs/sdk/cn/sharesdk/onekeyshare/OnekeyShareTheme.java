// Stand-in for ShareSDK's OnekeyShareTheme: the share sheet has one look.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
