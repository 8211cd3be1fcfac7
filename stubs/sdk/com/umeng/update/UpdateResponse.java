// Stand-in for the Umeng update SDK's UpdateResponse: the newer version, or "" when there is none.
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
