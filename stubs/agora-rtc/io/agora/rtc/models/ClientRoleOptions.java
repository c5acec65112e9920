// Stand-in for Agora RTC 3.x io.agora.rtc.models.ClientRoleOptions: the audience latency level of a role change.
package io.agora.rtc.models;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
