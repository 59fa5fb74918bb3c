// Stand-in for the circle page indicator of ViewPagerIndicator, which no registry here serves:
// it draws one dot a page of its ViewPager, the current one filled.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The attrs reach only View here, so none of the library's styled attributes (radius, colors,
 * snap, orientation) are read.
 */
class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.BLACK }
    private val page = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.WHITE }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.BLACK }
    private val radius = 4 * resources.displayMetrics.density
    private var viewPager: ViewPager? = null
    private var currentPage = 0

    fun setFillColor(color: Int) {
        fill.color = color
        invalidate()
    }

    fun setPageColor(color: Int) {
        page.color = color
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        stroke.color = color
        invalidate()
    }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        invalidate()
    }

    private val pageCount: Int get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (pageCount * 3 * radius + paddingLeft + paddingRight).toInt()
        val height = (2 * radius + paddingTop + paddingBottom + 2).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = pageCount
        if (count == 0) return
        val spacing = 3 * radius
        val start = (width - (count - 1) * spacing) / 2f
        val y = height / 2f
        for (i in 0 until count) {
            val x = start + i * spacing
            canvas.drawCircle(x, y, radius, if (i == currentPage) fill else page)
            canvas.drawCircle(x, y, radius, stroke)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    /**
     * Empty here, so the filled dot jumps on selection. In the library's default non-snap mode,
     * the dot slides along with the scroll.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
