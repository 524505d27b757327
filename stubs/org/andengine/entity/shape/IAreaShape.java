// Stand-in for AndEngine GLES2, written for this game: a shape with a width and height.
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {

    float getWidth();

    float getHeight();

    float getWidthScaled();

    float getHeightScaled();

    void setWidth(float pWidth);

    void setHeight(float pHeight);

    void setSize(float pWidth, float pHeight);
}
