/*
 * Holds one immutable reference to a data source, set at construction.
 */
package app.model;

import data.Source;

import java.util.LinkedHashMap;

public final class ConfigHolder
{
    public final Source source;

    public ConfigHolder(final Source source, final LinkedHashMap serviceMap)
    {
        this.source = source;
    }
}
