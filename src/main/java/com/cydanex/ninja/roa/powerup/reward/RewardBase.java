/*
 * Shared title, subtitle and description for rewards. The setters return this for chaining, typed
 * as RewardBase. description has no setter, and subclasses assign it directly.
 */
package com.cydanex.ninja.roa.powerup.reward;

public abstract class RewardBase
{
    private String title;
    private String subtitle;
    protected String description;

    public RewardBase() { }

    public RewardBase setTitle(final String title)
    {
        this.title = title;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public RewardBase setSubtitle(final String subtitle)
    {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getDescription()
    {
        return description;
    }
}
