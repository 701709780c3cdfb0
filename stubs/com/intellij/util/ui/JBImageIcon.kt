// Stand-in for the IDE platform's icon showing an image.
package com.intellij.util.ui

import java.awt.Image
import javax.swing.ImageIcon

class JBImageIcon(image: Image) : ImageIcon(image)
