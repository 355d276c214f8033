// Stand-in for the TalkingData SDK's TDProfile: only the account type the SDK reports
package com.tendcloud.tenddata;

public class TDProfile {
    public enum ProfileType { REGISTERED }
}
