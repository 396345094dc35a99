// Stand-in for the usage-statistics client that ProjectManager starts (Metrics). The analytics
// service behind it is not rebuilt here, so it collects and sends nothing.
package com.norrirex.projectmanager;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    public Metrics(Plugin plugin) throws IOException {
    }

    public void start() {
    }
}
